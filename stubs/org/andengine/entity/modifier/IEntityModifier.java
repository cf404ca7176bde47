/* Stand-in for the 2D engine's API (see README): it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Members here are seen by the project's anonymous modifiers, whose unqualified calls mean the
 * enclosing entity or scene: none of them may share a name with an entity or scene member.
 */
public interface IEntityModifier {
	/** Moves the modifier on and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, IEntity pItem);

	boolean isFinished();

	/** Starts the modifier over. */
	void reset();
}
