/*
 * Builds a breakable box obstacle: ObstacleShape supplies a list of points, and one box sprite is
 * placed at each point under a parent entity. The parent scrolls along x by the scene's game speed
 * and detaches itself at x -1500. The boxes are wrapped in an EntitySP tagged "obstacle1" and
 * queued on TargetsToBeAdded. gunBlast removes the listed boxes and scatters three brick
 * explosions that remove themselves when they finish. addObstacle1 must run before any blast,
 * since the constructor only stores state.
 */
package com.dorrovik.turkey.run.game.mainscene.classes;

import android.graphics.Point;

import com.dorrovik.turkey.run.game.extras.EntitySP;
import com.dorrovik.turkey.run.game.extras.ObstacleShape;
import com.dorrovik.turkey.run.game.manager.ResourcesManager;
import com.dorrovik.turkey.run.game.manager.SFXManager;
import com.dorrovik.turkey.run.game.scene.MainScene;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SceneObjectObstacle1 {

    int x, y;
    MainScene mainScene;
    ResourcesManager resourcesManager;
    Engine engine;
    VertexBufferObjectManager vbom;
    private HeliCollsion heliCollision;

    public SceneObjectObstacle1(int x, int y, MainScene mainScene,
                                HeliCollsion heliCollision) {
        this.x = x;
        this.y = y;
        this.mainScene = mainScene;
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = ResourcesManager.getInstance().engine;
        this.vbom = ResourcesManager.getInstance().vbom;
        this.heliCollision = heliCollision;
    }

    public void addObstacle1() {
        // Unlike the machine obstacles, the parent is a local variable rather than a field, so it
        // is reachable later only through the EntitySP built below.
        final Entity ob1Entity = new Entity(x, y) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The move is speed times elapsed seconds; at speed -300 a 0.05 s frame moves the
                // boxes 15 units left.
                final float MOVE_SPEED = mainScene.getGameSpeed();
                setX(getX() + MOVE_SPEED * pSecondsElapsed);

                // The detach is queued on the update thread and requested again on every frame
                // until it runs.
                if (getX() <= -1500) {
                    engine.runOnUpdateThread(new Runnable() {
                        public void run() {
                            detachSelf();
                        }
                    });
                }
                // The collision check runs on the moved position, before the boxes update.
                heliCollision.checkHeliCollision(this);
                super.onManagedUpdate(pSecondsElapsed);
            }
        };

        // This list collects the same box sprites that are attached, so gunBlast removes every box
        // the loop created.
        ArrayList<Sprite> arrEntityOb1 = new ArrayList<Sprite>();
        ObstacleShape obShape = new ObstacleShape(0, 0, resourcesManager.boxTR,
                1, 1, 149f, 90f);

        // The loop adds one sprite per point at that point's coordinates. If the list is empty,
        // the entity still scrolls and is still queued, but it has no boxes to draw or remove.
        ArrayList<Point> arrObShape = obShape.getObstacleShapes();
        for (int i = 0; i < arrObShape.size(); i++) {
            Sprite obSP1 = new Sprite(arrObShape.get(i).x, arrObShape.get(i).y,
                    resourcesManager.boxTR, vbom);
            ob1Entity.attachChild(obSP1);
            arrEntityOb1.add(obSP1);
        }
        mainScene.attachChild(ob1Entity);

        // The EntitySP holds both the parent and the box list that gunBlast walks.
        EntitySP entityOb1SP = new EntitySP(ob1Entity, arrEntityOb1, 1,
                "obstacle1", this);
        mainScene.TargetsToBeAdded.add(entityOb1SP);
    }

    public void gunBlast(float xPos, float yPos, int count,
                         final EntitySP _target, int orderNo) {
        // Three explosions surround the given point; with xPos 200 and yPos 300 they appear at
        // (100, 130), (20, 200) and (200, 200).
        final AnimatedSprite blast1Sp = blastBricks(xPos - 100, yPos - 170,
                resourcesManager.boxBlastTR);

        final AnimatedSprite blast2Sp = blastBricks(xPos - 180, yPos - 100,
                resourcesManager.boxBlastTR);

        final AnimatedSprite blast3Sp = blastBricks(xPos, yPos - 100,
                resourcesManager.boxBlastTR);

        // Removal, sound and the three attachments share one update-thread pass, so the boxes
        // vanish in the same frame the explosions appear.
        engine.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < _target.getArrEntitySP().size(); i++) {
                    _target.getEntity().detachChild(_target.getArrEntitySP().get(i));
                }
                SFXManager.playSound(resourcesManager.boxblastSound);
                // Here the 1.2 scale is set by the caller just before attaching, whereas the
                // machine obstacles scale their explosions inside their helper.
                blast1Sp.setScale(1.2f);
                mainScene.attachChild(blast1Sp);
                blast2Sp.setScale(1.2f);
                mainScene.attachChild(blast2Sp);
                blast3Sp.setScale(1.2f);
                mainScene.attachChild(blast3Sp);
            }
        });
    }

    private AnimatedSprite blastBricks(float xPos, float yPos,
                                       TiledTextureRegion blastTR) {

        final AnimatedSprite blastBricks = new AnimatedSprite(xPos, yPos,
                blastTR, vbom);
        // A 70 ms frame time with loop count 0 plays the sheet once, and onAnimationFinished then
        // fires once for each explosion.
        blastBricks.animate(70, 0, new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                           int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(
                    AnimatedSprite pAnimatedSprite, int pOldLoopCount,
                    int pNewLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(
                    AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
                    int pNewFrameIndex) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // Each explosion queues only its own removal, so the three disappear independently
                // as their animations end.
                engine.runOnUpdateThread(new Runnable() {

                    @Override
                    public void run() {
                        mainScene.detachChild(blastBricks);
                    }
                });
            }
        });
        // The sprite is returned unscaled and not yet attached; gunBlast scales and attaches it.
        return blastBricks;
    }
}
