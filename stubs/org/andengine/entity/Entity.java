/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene graph. Its position is its anchor (the centre unless moved) in the parent's
 * space, with y growing upward; children are placed from its bottom-left corner. Scale and
 * rotation (degrees, clockwise) act about the anchor. Children, handlers and modifiers live in
 * copy-on-write lists, because game threads change them while the update thread walks them.
 */
public class Entity implements IEntity {
	private volatile float mX, mY, mWidth, mHeight;
	private volatile float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	private volatile float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private volatile boolean mVisible = true, mIgnoreUpdate, mDisposed;
	private volatile int mZIndex;
	private volatile IEntity mParent;
	private final CopyOnWriteArrayList<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	/** Bumped by clearEntityModifiers, so a clear stops the walk over the modifiers. */
	private volatile int mModifierGeneration;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setX(final float pX) { mX = pX; }

	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void setWidth(final float pWidth) { mWidth = pWidth; }

	public void setHeight(final float pHeight) { mHeight = pHeight; }

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public float getAlpha() { return mAlpha; }

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	/** 0 makes x the left edge, 1 the right edge. */
	public void setAnchorCenterX(final float pAnchorCenterX) { mAnchorCenterX = pAnchorCenterX; }

	public boolean isVisible() { return mVisible; }

	/** Only drawing looks at it: an invisible entity still updates and takes touches. */
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }

	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }

	/** Stops this entity and its children updating. */
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }

	public int getZIndex() { return mZIndex; }

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }

	public boolean isDisposed() { return mDisposed; }

	public void dispose() { mDisposed = true; }

	// Scene graph

	public IEntity getParent() { return mParent; }

	public void setParent(final IEntity pEntity) { mParent = pEntity; }

	public int getChildCount() { return mChildren.size(); }

	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		final IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	/** Orders the children by z-index, lowest first (drawn first), keeping equal ones in order. */
	public void sortChildren() {
		mChildren.sort(new Comparator<IEntity>() {
			@Override
			public int compare(final IEntity pA, final IEntity pB) {
				return Integer.compare(pA.getZIndex(), pB.getZIndex());
			}
		});
	}

	// Updates

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

	/** The modifier applies its start value at once. */
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		pEntityModifier.onUpdate(0, this);
		if (!pEntityModifier.isFinished()) {
			mEntityModifiers.add(pEntityModifier);
		}
	}

	public void clearEntityModifiers() {
		mModifierGeneration++;
		mEntityModifiers.clear();
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	/** Update handlers, then entity modifiers, then children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		final int generation = mModifierGeneration;
		for (final IEntityModifier entityModifier : mEntityModifiers) {
			if (generation != mModifierGeneration) {
				break;
			}
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final IEntity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// Coordinates: local space starts at this entity's bottom-left corner.

	private float[] localToParent(final float pX, final float pY) {
		float x = (pX - mAnchorCenterX * mWidth) * mScaleX;
		float y = (pY - mAnchorCenterY * mHeight) * mScaleY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float rotatedX = x * cos - y * sin;
			y = x * sin + y * cos;
			x = rotatedX;
		}
		return new float[] { x + mX, y + mY };
	}

	private float[] parentToLocal(final float pX, final float pY) {
		float x = pX - mX;
		float y = pY - mY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float rotatedX = x * cos - y * sin;
			y = x * sin + y * cos;
			x = rotatedX;
		}
		return new float[] { x / mScaleX + mAnchorCenterX * mWidth, y / mScaleY + mAnchorCenterY * mHeight };
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] inParent = localToParent(pX, pY);
		final IEntity parent = mParent;
		return parent == null ? inParent : parent.convertLocalToSceneCoordinates(inParent[0], inParent[1]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final IEntity parent = mParent;
		final float[] inParent = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		return parentToLocal(inParent[0], inParent[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	/** minX, minY, maxX, maxY of this entity's corners in scene space. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } }) {
			final float[] sceneCorner = convertLocalToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], sceneCorner[0]);
			bounds[1] = Math.min(bounds[1], sceneCorner[1]);
			bounds[2] = Math.max(bounds[2], sceneCorner[0]);
			bounds[3] = Math.max(bounds[3], sceneCorner[1]);
		}
		return bounds;
	}

	/** Whether the two entities' rectangles overlap in scene space. */
	public boolean collidesWith(final IEntity pOtherEntity) {
		final float[] mine = getSceneBounds();
		final float[] other = ((Entity) pOtherEntity).getSceneBounds();
		return mine[0] < other[2] && other[0] < mine[2] && mine[1] < other[3] && other[1] < mine[3];
	}

	// Touch

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
