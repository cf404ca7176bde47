/*
 * Moves one animated sprite along a randomly chosen lane from y 360 to y 40 while it grows. On the
 * way it pauses once or twice to show three pose frames, play the fireball sound and pass its
 * position to the current stage. The constructor builds the whole route as nested AndEngine entity
 * modifiers, and each step's finish callback creates and registers the next step, so once built
 * the sprite needs no further calls to reach the end. At the end it calls the current stage's
 * health and reach-end hooks and queues its own detach on the update thread. isTouched interrupts
 * the chain by clearing every modifier and playing a fade with hit frames instead, and reachEnd
 * hides the sprite and stops its updates. The stage class is picked at each use from the current
 * level in UserData, so only levels 1 to 5 reach a stage.
 */
package com.weldanor.software.zombiehunter.objects;

import com.weldanor.software.zombiehunter.UserData;
import com.weldanor.software.zombiehunter.episode01.Stage1;
import com.weldanor.software.zombiehunter.episode01.Stage2;
import com.weldanor.software.zombiehunter.episode01.Stage3;
import com.weldanor.software.zombiehunter.episode01.Stage4;
import com.weldanor.software.zombiehunter.episode01.Stage5;
import com.weldanor.software.zombiehunter.managers.ResourcesManager;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tile indices used by this sprite: 0 and 1 loop while it moves, 2, 3 and 4 are shown in turn at
 * each stop, and 5 to 10 play once after a hit, so the tiled region passed in needs at least
 * eleven tiles. Position, scale and tile changes are all driven through registered entity
 * modifiers, so they advance only while the engine updates this sprite.
 */
public class Zombie7 extends AnimatedSprite {

    /**
     * Length in seconds of the alpha fade started by isTouched. The hit frames that run alongside
     * it finish 0.5 s in, so with 2.0 s the last hit tile stays on screen while it fades for the
     * remaining 1.5 s.
     */
    private float fadeDuration =2.0f;
    int lastRand = 1;
    /**
     * Chooses a lane and one of two routes at random and registers the first leg. The rest of the
     * route registers itself from finish callbacks, so after this returns the sprite runs on its
     * own as long as the engine updates it. The pX and pY given to super place the sprite only
     * until the first move modifier starts, because that modifier sets the position to the lane's
     * x and y 360.
     */
    public Zombie7(float pX, float pY, ITiledTextureRegion pTextureRegion,
                   VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        // Two durations of 200 ms make AnimatedSprite loop tiles 0 and 1, one cycle every 400 ms.
        // The same call is repeated after each stop to resume this loop, since the stop ends it
        // with stopAnimation.
        this.animate( new long[]{200, 200});

        Random rand = new Random();

        // The five x values a sprite may use. nextInt(5) below returns 0 to 4, so each index is
        // valid; for example 3 selects x 575. Every move modifier in both routes keeps x at the
        // chosen value, so the sprite never leaves its lane. Adding a lane means changing both
        // this array and the bound of 5.
        int[] possX = {50, 225, 400, 575, 750};

        int chX = rand.nextInt(5);

        // Read inside the anonymous modifier callbacks below, so this local must stay effectively
        // final; assigning it a second time would stop those inner classes from compiling.
        float finalX = possX[chX];

        // A separate generator for the route choice. Its draw does not depend on the lane draw, so
        // any of the ten lane and route pairs can occur.
        Random rand2 = new Random();

        int ch;

        // Value 0 selects the three-leg route that stops twice, and value 1 the two-leg route that
        // stops once. Both routes end at y 40 with scale 6.
        ch = rand2.nextInt(2);//generating number 0 or 1

        // The two cases cover every value nextInt(2) can return, so exactly one route is
        // registered for each sprite.
        switch (ch){
            case 0: //go normal way
                // First leg of route 0. The scale and the move both last 4.5 s and are registered
                // together at the end of this case, so the sprite grows from 0.2 to 2 while y goes
                // from 360 to 260. Only the move carries a finish callback; the scale ends at the
                // same moment, so the next step starts with both done.
                ScaleModifier scale1 = new ScaleModifier(4.5f, 0.2f, 2f);
                MoveModifier move1 = new MoveModifier(4.5f, finalX, 360, finalX, 260){
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        // Stopping the walk loop before setting tile 2 keeps the loop from
                        // overwriting the pose tile on the next frame. Tiles 2, 3 and 4 are then
                        // held 0.15 s each by the delay chain.
                        Zombie7.this.stopAnimation();
                        Zombie7.this.setCurrentTileIndex(2);

                        // Each delay is registered only inside the finish callback of the step
                        // before it, which makes the steps run one after another; registered
                        // together they would all run at once and end together. On this route tile
                        // 2 appears at 4.5 s, tile 3 at 4.65 s, tile 4 at 4.8 s, and walking
                        // resumes at 4.95 s.
                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(3);

                                // The sound and the stage call happen as tile 3 appears. The stage
                                // receives the sprite's position at this stop, finalX and 260
                                // here, and the constant 2. A level outside 1 to 5 matches no
                                // case, so the sound still plays and the route continues, but no
                                // stage is told.
                                ResourcesManager.getInstance().fireball.play();
                                switch (UserData.getInstance().getCurrentLevel()) {
                                    case 1:
                                        // Each stage class exposes this as a static method, so the
                                        // call needs no stage instance; the same five-way switch
                                        // is repeated at every stop in both routes.
                                        Stage1.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 2:
                                        Stage2.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 3:
                                        Stage3.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 4:
                                        Stage4.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 5:
                                        Stage5.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                }


                                //After fireball animation
                                DelayModifier waitmodifier = new DelayModifier(0.15f){
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        // Third pose, shown 0.3 s after the stop began; the delay
                                        // registered next holds it 0.15 s before the loop
                                        // restarts.
                                        Zombie7.this.setCurrentTileIndex(4);

                                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                // Walking resumes before the second leg, so tiles 0
                                                // and 1 cycle again while it moves.
                                                Zombie7.this.animate( new long[]{200, 200});

                                                // Second leg, 5 s: scale goes from 2 to 5 and y from
                                                // 260 to 140. Both start values equal the end values
                                                // of the first leg, so the sprite continues without
                                                // a jump. If the first leg's end changes, these
                                                // starts must change with it, or the sprite snaps at
                                                // 4.95 s.
                                                ScaleModifier scale2 = new ScaleModifier(5f, 2f, 5f);
                                                MoveModifier move2 = new MoveModifier(5f, finalX, 260, finalX, 140){
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);
                                                        // Second stop, at y 140, reached 9.95 s after the
                                                        // route began (4.95 s plus the 5 s leg). The same
                                                        // three poses follow at 0.15 s spacing.
                                                        Zombie7.this.stopAnimation();
                                                        Zombie7.this.setCurrentTileIndex(2);

                                                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                                                            @Override
                                                            protected void onModifierFinished(IEntity pItem) {
                                                                super.onModifierFinished(pItem);
                                                                Zombie7.this.setCurrentTileIndex(3);

                                                                // Second shot of route 0, at 10.1 s, with the
                                                                // position finalX and 140. This route is the only
                                                                // one that fires twice, so a sprite on route 0 sends
                                                                // two stage calls and a sprite on route 1 sends one.
                                                                ResourcesManager.getInstance().fireball.play();
                                                                switch (UserData.getInstance().getCurrentLevel()) {
                                                                    case 1:
                                                                        Stage1.setMyFireballCounter(Zombie7.this.getX(),Zombie7.this.getY(),2);
                                                                        break;
                                                                    case 2:
                                                                        Stage2.setMyFireballCounter(Zombie7.this.getX(),Zombie7.this.getY(),2);
                                                                        break;
                                                                    case 3:
                                                                        Stage3.setMyFireballCounter(Zombie7.this.getX(),Zombie7.this.getY(),2);
                                                                        break;
                                                                    case 4:
                                                                        Stage4.setMyFireballCounter(Zombie7.this.getX(),Zombie7.this.getY(),2);
                                                                        break;
                                                                    case 5:
                                                                        Stage5.setMyFireballCounter(Zombie7.this.getX(),Zombie7.this.getY(),2);
                                                                        break;
                                                                }

                                                                //After fireball animation
                                                                DelayModifier waitmodifier = new DelayModifier(0.15f){
                                                                    @Override
                                                                    protected void onModifierFinished(IEntity pItem) {
                                                                        super.onModifierFinished(pItem);
                                                                        Zombie7.this.setCurrentTileIndex(4);

                                                                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                                                                            @Override
                                                                            protected void onModifierFinished(IEntity pItem) {
                                                                                super.onModifierFinished(pItem);
                                                                                // Walking resumes for the last leg at 10.4 s.
                                                                                Zombie7.this.animate( new long[]{200, 200});

                                                                                // Last leg, 1 s: scale goes from 5 to 6 and y from
                                                                                // 140 to 40. Its speed is 100 units per second,
                                                                                // against about 22.2 for the first leg (100 over 4.5
                                                                                // s) and 24 for the second (120 over 5 s). The route
                                                                                // finishes at 11.4 s: 4.5 + 0.45 + 5 + 0.45 + 1.
                                                                                ScaleModifier scale3 = new ScaleModifier(1f, 5f, 6f);
                                                                                MoveModifier move3 = new MoveModifier(1f, finalX, 140, finalX, 40){
                                                                                    @Override
                                                                                    protected void onModifierFinished(IEntity pItem) {
                                                                                        super.onModifierFinished(pItem);

                                                                                        // Arrival handling, chosen again by the current
                                                                                        // level. For levels 1 to 5 the sprite calls its
                                                                                        // health method for that stage, then the stage's
                                                                                        // setReachEnd, then queues its detach. Any other
                                                                                        // level matches no case, so none of this happens and
                                                                                        // the sprite stays attached at y 40 with its walk
                                                                                        // loop running.
                                                                                        switch (UserData.getInstance().getCurrentLevel()) {
                                                                                            case 1:
                                                                                                // doDamage1 passes a value chosen from the player's
                                                                                                // level to Stage1.setMyHealth; its table is
                                                                                                // described at that method.
                                                                                                Zombie7.this.doDamage1();
                                                                                                Stage1.setReachEnd();

                                                                                                // This callback runs while the engine is updating
                                                                                                // this sprite, so detaching right here would remove
                                                                                                // it from its parent in the middle of that update.
                                                                                                // runOnUpdateThread instead queues the detach to run
                                                                                                // later on the update thread. The engine is reached
                                                                                                // through a static field on the stage class.
                                                                                                Stage1.engine.runOnUpdateThread(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        Zombie7.this.detachSelf();
                                                                                                    }
                                                                                                });
                                                                                                break;
                                                                                            case 2:
                                                                                                Zombie7.this.doDamage2();
                                                                                                Stage2.setReachEnd();

                                                                                                Stage2.engine.runOnUpdateThread(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        Zombie7.this.detachSelf();
                                                                                                    }
                                                                                                });
                                                                                                break;
                                                                                            case 3:
                                                                                                Zombie7.this.doDamage3();
                                                                                                Stage3.setReachEnd();

                                                                                                Stage3.engine.runOnUpdateThread(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        Zombie7.this.detachSelf();
                                                                                                    }
                                                                                                });
                                                                                                break;
                                                                                            case 4:
                                                                                                Zombie7.this.doDamage4();
                                                                                                Stage4.setReachEnd();

                                                                                                Stage4.engine.runOnUpdateThread(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        Zombie7.this.detachSelf();
                                                                                                    }
                                                                                                });
                                                                                                break;
                                                                                            case 5:
                                                                                                Zombie7.this.doDamage5();
                                                                                                Stage5.setReachEnd();

                                                                                                Stage5.engine.runOnUpdateThread(new Runnable() {
                                                                                                    @Override
                                                                                                    public void run() {
                                                                                                        Zombie7.this.detachSelf();
                                                                                                    }
                                                                                                });
                                                                                                break;
                                                                                        }
                                                                                    }
                                                                                };
                                                                                // Registered together, so scale and movement run in
                                                                                // parallel over the same second.
                                                                                Zombie7.this.registerEntityModifier(scale3);
                                                                                Zombie7.this.registerEntityModifier(move3);
                                                                            }
                                                                        };
                                                                        Zombie7.this.registerEntityModifier(waitmodifier);
                                                                    }
                                                                };
                                                                Zombie7.this.registerEntityModifier(waitmodifier);
                                                            }
                                                        };
                                                        Zombie7.this.registerEntityModifier(waitmodifier);
                                                    }
                                                };
                                                Zombie7.this.registerEntityModifier(scale2);
                                                Zombie7.this.registerEntityModifier(move2);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier);

                            }
                        };
                        Zombie7.this.registerEntityModifier(waitmodifier);
                    }
                };
                // These two registrations are all the constructor starts directly; every later
                // step is created and registered from a finish callback as the engine updates the
                // sprite.
                this.registerEntityModifier(scale1);
                this.registerEntityModifier(move1);
                break;

            case 1: // go short way
                // Route 1, first leg, 7 s: scale goes from 0.2 to 4 and y from 360 to 200, about
                // 22.9 units per second (160 over 7). It is longer than route 0's first leg and
                // ends at a larger scale.
                ScaleModifier scale11 = new ScaleModifier(7f, 0.2f, 4f);
                MoveModifier move11 = new MoveModifier(7f, finalX, 360, finalX, 200){
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        super.onModifierFinished(pItem);
                        Zombie7.this.stopAnimation();
                        // The only stop of this route starts at 7 s; tile 3 follows at 7.15 s and
                        // tile 4 at 7.3 s.
                        Zombie7.this.setCurrentTileIndex(2);

                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(3);

                                // Single shot of route 1, sent with the position finalX and 200.
                                // As on route 0, a level outside 1 to 5 plays the sound but calls
                                // no stage.
                                ResourcesManager.getInstance().fireball.play();
                                switch (UserData.getInstance().getCurrentLevel()) {
                                    case 1:
                                        Stage1.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 2:
                                        Stage2.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 3:
                                        Stage3.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 4:
                                        Stage4.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                    case 5:
                                        Stage5.setMyFireballCounter(Zombie7.this.getX(), Zombie7.this.getY(), 2);
                                        break;
                                }


                                //After fireball animation
                                DelayModifier waitmodifier = new DelayModifier(0.15f){
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        Zombie7.this.setCurrentTileIndex(4);

                                        DelayModifier waitmodifier = new DelayModifier(0.15f){
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                // Walking resumes at 7.45 s for the final leg.
                                                Zombie7.this.animate( new long[]{200, 200});

                                                // Final leg, 3 s: scale goes from 4 to 6 and y from
                                                // 200 to 40, about 53.3 units per second (160 over
                                                // 3). Its start values match the first leg's end
                                                // values. The route ends at 10.45 s (7 + 0.45 + 3),
                                                // about a second before route 0, at the same y and
                                                // scale.
                                                ScaleModifier scale2 = new ScaleModifier(3f, 4f, 6f);
                                                MoveModifier move2 = new MoveModifier(3f, finalX, 200, finalX, 40){
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);

                                                        // Same arrival handling as on route 0: a health
                                                        // call, setReachEnd and a queued detach for levels 1
                                                        // to 5, and nothing for any other level.
                                                        switch (UserData.getInstance().getCurrentLevel()) {
                                                            case 1:
                                                                Zombie7.this.doDamage1();
                                                                Stage1.setReachEnd();

                                                                Stage1.engine.runOnUpdateThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Zombie7.this.detachSelf();
                                                                    }
                                                                });
                                                                break;
                                                            case 2:
                                                                Zombie7.this.doDamage2();
                                                                Stage2.setReachEnd();

                                                                Stage2.engine.runOnUpdateThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Zombie7.this.detachSelf();
                                                                    }
                                                                });
                                                                break;
                                                            case 3:
                                                                Zombie7.this.doDamage3();
                                                                Stage3.setReachEnd();

                                                                Stage3.engine.runOnUpdateThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Zombie7.this.detachSelf();
                                                                    }
                                                                });
                                                                break;
                                                            case 4:
                                                                Zombie7.this.doDamage4();
                                                                Stage4.setReachEnd();

                                                                Stage4.engine.runOnUpdateThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Zombie7.this.detachSelf();
                                                                    }
                                                                });
                                                                break;
                                                            case 5:
                                                                Zombie7.this.doDamage5();
                                                                Stage5.setReachEnd();

                                                                Stage5.engine.runOnUpdateThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        Zombie7.this.detachSelf();
                                                                    }
                                                                });
                                                                break;
                                                        }
                                                    }
                                                };
                                                // Scale and move are registered together, so both
                                                // run over the same 3 s.
                                                Zombie7.this.registerEntityModifier(scale2);
                                                Zombie7.this.registerEntityModifier(move2);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier);
                            }
                        };
                        Zombie7.this.registerEntityModifier(waitmodifier);
                    }
                };
                this.registerEntityModifier(scale11);
                this.registerEntityModifier(move11);
                break;
        }
    }
    /**
     * Handles a hit on this sprite. clearEntityModifiers removes the whole route chain, including
     * any delay waiting to fire. After a hit this sprite therefore makes no further stage calls,
     * never runs its arrival handling and never queues its own detach. It is not detached here
     * either; it ends fully transparent at the position and scale it had when hit. The weapon and
     * gore values only choose which frames run.
     */
    public void isTouched(int weapon) {

        // The fade is built here but registered only after the clear below; registering it first
        // would let clearEntityModifiers remove it. Starting at alpha 1 means a second hit
        // restarts the fade from fully opaque.
        AlphaModifier zombieFade = new AlphaModifier(fadeDuration, 1, 0);
        // Clearing also cancels the frames and fade of any earlier hit, so repeated hits restart
        // from tile 5 instead of running two chains at once.
        this.clearEntityModifiers();
        // Stops the walk loop so it cannot overwrite the hit tiles set below. With gore or weapon
        // values that match no case, the sprite keeps whatever tile it showed at this moment.
        this.stopAnimation();

        this.registerEntityModifier(zombieFade);

        // Gore settings 0 and 1 run identical frames. Any other gore value, or a weapon outside 1 to
        // 4, leaves the current tile in place and only fades.
        switch (UserData.getInstance().getGore()) {
            case 0:
                switch (weapon) {
                    case 1:
                    case 2:
                        // Tile 5 shows at once. The nested delays then step through tiles 6 to 10
                        // at 0.1 s each, so tile 10 appears 0.5 s after the hit and stays for the
                        // rest of the fade.
                        this.setCurrentTileIndex(5);
                        // As in the constructor, each delay registers the next one from its finish
                        // callback, so the frames advance strictly in order.
                        DelayModifier waitmodifier1 = new DelayModifier(0.1f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(6);

                                DelayModifier waitmodifier2 = new DelayModifier(0.1f) {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        Zombie7.this.setCurrentTileIndex(7);

                                        DelayModifier waitmodifier3 = new DelayModifier(0.1f) {
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                Zombie7.this.setCurrentTileIndex(8);

                                                DelayModifier waitmodifier4 = new DelayModifier(0.1f) {
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);
                                                        Zombie7.this.setCurrentTileIndex(9);

                                                        DelayModifier waitmodifier5 = new DelayModifier(0.1f) {
                                                            @Override
                                                            protected void onModifierFinished(IEntity pItem) {
                                                                super.onModifierFinished(pItem);
                                                                Zombie7.this.setCurrentTileIndex(10);
                                                            }
                                                        };
                                                        Zombie7.this.registerEntityModifier(waitmodifier5);
                                                    }
                                                };
                                                Zombie7.this.registerEntityModifier(waitmodifier4);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier3);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier2);
                            }
                        };
                        this.registerEntityModifier(waitmodifier1);
                        break;

                    // Weapons 3 and 4 run the same frames and timings as weapons 1 and 2 under
                    // this gore value.
                    case 3:
                    case 4:
                        this.setCurrentTileIndex(5);
                        DelayModifier waitmodifier6 = new DelayModifier(0.1f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(6);

                                DelayModifier waitmodifier7 = new DelayModifier(0.1f) {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        Zombie7.this.setCurrentTileIndex(7);

                                        DelayModifier waitmodifier8 = new DelayModifier(0.1f) {
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                Zombie7.this.setCurrentTileIndex(8);

                                                DelayModifier waitmodifier9 = new DelayModifier(0.1f) {
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);
                                                        Zombie7.this.setCurrentTileIndex(9);

                                                        DelayModifier waitmodifier10 = new DelayModifier(0.1f) {
                                                            @Override
                                                            protected void onModifierFinished(IEntity pItem) {
                                                                super.onModifierFinished(pItem);
                                                                Zombie7.this.setCurrentTileIndex(10);
                                                            }
                                                        };
                                                        Zombie7.this.registerEntityModifier(waitmodifier10);
                                                    }
                                                };
                                                Zombie7.this.registerEntityModifier(waitmodifier9);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier8);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier7);
                            }
                        };
                        this.registerEntityModifier(waitmodifier6);
                        break;
                }
                break;
            // Last case of the outer switch, so it needs no break.
            case 1:
                switch (weapon) {
                    case 1:
                    case 2:
                        this.setCurrentTileIndex(5);
                        DelayModifier waitmodifier11 = new DelayModifier(0.1f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(6);

                                DelayModifier waitmodifier2 = new DelayModifier(0.1f) {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        Zombie7.this.setCurrentTileIndex(7);

                                        DelayModifier waitmodifier3 = new DelayModifier(0.1f) {
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                Zombie7.this.setCurrentTileIndex(8);

                                                DelayModifier waitmodifier4 = new DelayModifier(0.1f) {
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);
                                                        Zombie7.this.setCurrentTileIndex(9);

                                                        DelayModifier waitmodifier5 = new DelayModifier(0.1f) {
                                                            @Override
                                                            protected void onModifierFinished(IEntity pItem) {
                                                                super.onModifierFinished(pItem);
                                                                Zombie7.this.setCurrentTileIndex(10);
                                                            }
                                                        };
                                                        Zombie7.this.registerEntityModifier(waitmodifier5);
                                                    }
                                                };
                                                Zombie7.this.registerEntityModifier(waitmodifier4);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier3);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier2);
                            }
                        };
                        this.registerEntityModifier(waitmodifier11);
                        break;

                    case 3:
                    case 4:
                        this.setCurrentTileIndex(5);
                        DelayModifier waitmodifier12 = new DelayModifier(0.1f) {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                super.onModifierFinished(pItem);
                                Zombie7.this.setCurrentTileIndex(6);

                                DelayModifier waitmodifier7 = new DelayModifier(0.1f) {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        super.onModifierFinished(pItem);
                                        Zombie7.this.setCurrentTileIndex(7);

                                        DelayModifier waitmodifier8 = new DelayModifier(0.1f) {
                                            @Override
                                            protected void onModifierFinished(IEntity pItem) {
                                                super.onModifierFinished(pItem);
                                                Zombie7.this.setCurrentTileIndex(8);

                                                DelayModifier waitmodifier9 = new DelayModifier(0.1f) {
                                                    @Override
                                                    protected void onModifierFinished(IEntity pItem) {
                                                        super.onModifierFinished(pItem);
                                                        Zombie7.this.setCurrentTileIndex(9);

                                                        DelayModifier waitmodifier10 = new DelayModifier(0.1f) {
                                                            @Override
                                                            protected void onModifierFinished(IEntity pItem) {
                                                                super.onModifierFinished(pItem);
                                                                Zombie7.this.setCurrentTileIndex(10);
                                                            }
                                                        };
                                                        Zombie7.this.registerEntityModifier(waitmodifier10);
                                                    }
                                                };
                                                Zombie7.this.registerEntityModifier(waitmodifier9);
                                            }
                                        };
                                        Zombie7.this.registerEntityModifier(waitmodifier8);
                                    }
                                };
                                Zombie7.this.registerEntityModifier(waitmodifier7);
                            }
                        };
                        this.registerEntityModifier(waitmodifier12);
                        break;
                }
        }
    }

    /**
     * Hides the sprite and sets it to ignore updates. With updates ignored, registered modifiers
     * and the animation stop advancing, so a route or fade in progress freezes where it is instead
     * of being removed. The sprite also stays attached to its parent, and re-enabling updates
     * would let the frozen chain carry on from the same point.
     */
    public void reachEnd(){
        this.setVisible(false);
        this.setIgnoreUpdate(true);
    }

    /**
     * Passes Stage1.setMyHealth a value that falls by 2 per player level: 22 minus twice the level
     * for levels 1 to 9, for example 16 at level 3 and 4 at level 9. Any other level, including 0,
     * negative values and 10 or more, falls through to 2. UserData is queried again for each test,
     * up to nine times.
     */
    private void doDamage1(){
        if (UserData.getInstance().getPlayersLevel() == 1)
            Stage1.setMyHealth(20.0f);
        else if (UserData.getInstance().getPlayersLevel() == 2)
            Stage1.setMyHealth(18.0f);
        else if (UserData.getInstance().getPlayersLevel() == 3)
            Stage1.setMyHealth(16.0f);
        else if (UserData.getInstance().getPlayersLevel() == 4)
            Stage1.setMyHealth(14.0f);
        else if (UserData.getInstance().getPlayersLevel() == 5)
            Stage1.setMyHealth(12.0f);
        else if (UserData.getInstance().getPlayersLevel() == 6)
            Stage1.setMyHealth(10.0f);
        else if (UserData.getInstance().getPlayersLevel() == 7)
            Stage1.setMyHealth(8.0f);
        else if (UserData.getInstance().getPlayersLevel() == 8)
            Stage1.setMyHealth(6.0f);
        else if (UserData.getInstance().getPlayersLevel() == 9)
            Stage1.setMyHealth(4.0f);
        else
            Stage1.setMyHealth(2.0f);
    }

    /**
     * Same level table as doDamage1, sent to Stage2 instead. The five methods differ only in the
     * stage class, so a change to the values has to be made in each of them to keep the stages
     * alike.
     */
    private void doDamage2(){
        if (UserData.getInstance().getPlayersLevel() == 1)
            Stage2.setMyHealth(20.0f);
        else if (UserData.getInstance().getPlayersLevel() == 2)
            Stage2.setMyHealth(18.0f);
        else if (UserData.getInstance().getPlayersLevel() == 3)
            Stage2.setMyHealth(16.0f);
        else if (UserData.getInstance().getPlayersLevel() == 4)
            Stage2.setMyHealth(14.0f);
        else if (UserData.getInstance().getPlayersLevel() == 5)
            Stage2.setMyHealth(12.0f);
        else if (UserData.getInstance().getPlayersLevel() == 6)
            Stage2.setMyHealth(10.0f);
        else if (UserData.getInstance().getPlayersLevel() == 7)
            Stage2.setMyHealth(8.0f);
        else if (UserData.getInstance().getPlayersLevel() == 8)
            Stage2.setMyHealth(6.0f);
        else if (UserData.getInstance().getPlayersLevel() == 9)
            Stage2.setMyHealth(4.0f);
        else
            Stage2.setMyHealth(2.0f);
    }

    /**
     * Stage3 copy of the level table: levels 1 to 9 give 20 down to 4 in steps of 2, and every
     * other level gives 2.
     */
    private void doDamage3(){
        if (UserData.getInstance().getPlayersLevel() == 1)
            Stage3.setMyHealth(20.0f);
        else if (UserData.getInstance().getPlayersLevel() == 2)
            Stage3.setMyHealth(18.0f);
        else if (UserData.getInstance().getPlayersLevel() == 3)
            Stage3.setMyHealth(16.0f);
        else if (UserData.getInstance().getPlayersLevel() == 4)
            Stage3.setMyHealth(14.0f);
        else if (UserData.getInstance().getPlayersLevel() == 5)
            Stage3.setMyHealth(12.0f);
        else if (UserData.getInstance().getPlayersLevel() == 6)
            Stage3.setMyHealth(10.0f);
        else if (UserData.getInstance().getPlayersLevel() == 7)
            Stage3.setMyHealth(8.0f);
        else if (UserData.getInstance().getPlayersLevel() == 8)
            Stage3.setMyHealth(6.0f);
        else if (UserData.getInstance().getPlayersLevel() == 9)
            Stage3.setMyHealth(4.0f);
        else
            Stage3.setMyHealth(2.0f);
    }

    /**
     * Stage4 copy of the same table, reached from the arrival handling when the current level is
     * 4.
     */
    private void doDamage4(){
        if (UserData.getInstance().getPlayersLevel() == 1)
            Stage4.setMyHealth(20.0f);
        else if (UserData.getInstance().getPlayersLevel() == 2)
            Stage4.setMyHealth(18.0f);
        else if (UserData.getInstance().getPlayersLevel() == 3)
            Stage4.setMyHealth(16.0f);
        else if (UserData.getInstance().getPlayersLevel() == 4)
            Stage4.setMyHealth(14.0f);
        else if (UserData.getInstance().getPlayersLevel() == 5)
            Stage4.setMyHealth(12.0f);
        else if (UserData.getInstance().getPlayersLevel() == 6)
            Stage4.setMyHealth(10.0f);
        else if (UserData.getInstance().getPlayersLevel() == 7)
            Stage4.setMyHealth(8.0f);
        else if (UserData.getInstance().getPlayersLevel() == 8)
            Stage4.setMyHealth(6.0f);
        else if (UserData.getInstance().getPlayersLevel() == 9)
            Stage4.setMyHealth(4.0f);
        else
            Stage4.setMyHealth(2.0f);
    }

    /**
     * Stage5 copy of the same table, reached from the arrival handling when the current level is
     * 5.
     */
    private void doDamage5(){
        if (UserData.getInstance().getPlayersLevel() == 1)
            Stage5.setMyHealth(20.0f);
        else if (UserData.getInstance().getPlayersLevel() == 2)
            Stage5.setMyHealth(18.0f);
        else if (UserData.getInstance().getPlayersLevel() == 3)
            Stage5.setMyHealth(16.0f);
        else if (UserData.getInstance().getPlayersLevel() == 4)
            Stage5.setMyHealth(14.0f);
        else if (UserData.getInstance().getPlayersLevel() == 5)
            Stage5.setMyHealth(12.0f);
        else if (UserData.getInstance().getPlayersLevel() == 6)
            Stage5.setMyHealth(10.0f);
        else if (UserData.getInstance().getPlayersLevel() == 7)
            Stage5.setMyHealth(8.0f);
        else if (UserData.getInstance().getPlayersLevel() == 8)
            Stage5.setMyHealth(6.0f);
        else if (UserData.getInstance().getPlayersLevel() == 9)
            Stage5.setMyHealth(4.0f);
        else
            Stage5.setMyHealth(2.0f);
    }

}
