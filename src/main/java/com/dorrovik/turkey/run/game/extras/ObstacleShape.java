/*
 * Computes the positions of the single obstacle blocks that make up a stacked formation, chosen by
 * shapeType 1 to 4 and anchored at x,y with a per-block width and height. getObstacleShapes
 * rebuilds one shared point list on each call and sets shapeWidth and shapeHeight as a side
 * effect. Those two getters therefore return 0 until it has run, and afterwards they reflect the
 * last shape built.
 */
package com.dorrovik.turkey.run.game.extras;

import android.graphics.Point;

import java.util.ArrayList;

import org.andengine.opengl.texture.region.TextureRegion;

public class ObstacleShape {
	int x, y;
	int shapeHeight, shapeWidth;
	TextureRegion region;
	int shapeType;
	/**
	 * Stored and returned by getObstaclePoint only; it plays no part in the geometry.
	 */
	int obstaclePoint;
	int obstacleWidth, obstacletHeight;
	/**
	 * Reused across calls, and callers get this same instance, so a later getObstacleShapes call
	 * changes a list they already hold.
	 */
	private ArrayList<Point> points;

	public ObstacleShape(int x, int y, TextureRegion boxTR,
			int obstacletPoint, int shapeType, float mobstacleWidth,
			float mobstacleHeight) {
		super();
		this.x = x;
		this.y = y;
		this.region = boxTR;
		this.shapeType = shapeType;
		this.obstaclePoint = obstacletPoint;
		points = new ArrayList<Point>();
		// Fractional sizes are truncated toward zero, e.g. 40.7 becomes 40, so every offset below
		// is a whole pixel.
		this.obstacleWidth = (int) mobstacleWidth;
		this.obstacletHeight = (int) mobstacleHeight;
	}

	public int getShapeHeight() {
		return shapeHeight;
	}

	public int getShapeWidth() {
		return shapeWidth;
	}

	public int getObstaclePoint() {
		return obstaclePoint;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public Integer getShapeType() {
		return shapeType;
	}

	/**
	 * A null argument throws NullPointerException when it is unboxed into the int field.
	 */
	public void setShapeType(Integer shapeType) {
		this.shapeType = shapeType;
	}

	/**
	 * Starts from the current x and y, so setX and setY affect the next call. A shapeType outside
	 * 1 to 4 matches no case and returns the previous contents with the sizes unchanged.
	 */
	public ArrayList<Point> getObstacleShapes() {
		int x = getX();
		int y = getY();
		switch (shapeType) {
		// Three-two-one pyramid: each higher row shifts right by half a block and moves y by 20
		// minus the block height. With x=0, y=100, w=40 and h=30 the points are (0,100), (40,100),
		// (80,100), then (20,90), (60,90), then (40,80). Added to these are (20,120), (60,120) and
		// (40,110), each 20 above the y of the row built just before it.
		case 1:
			points.clear();
			Point row21 = new Point(x, y);
			Point row22 = new Point(obstacleWidth + x, y);
			Point row23 = new Point(obstacleWidth * 2 + x, y);
			Point row51 = new Point(obstacleWidth / 2 + x, y + 20);
			Point row52 = new Point(obstacleWidth / 2 + x + obstacleWidth, y + 20);
			
			x += obstacleWidth / 2;
			y = y - obstacletHeight + 20;
			Point row31 = new Point(x, y);
			Point row32 = new Point(obstacleWidth + x, y);
			
			Point row61 = new Point(obstacleWidth / 2 + x, y + 20);
			
			x += obstacleWidth / 2;
			y = y - obstacletHeight + 20;
			Point row41 = new Point(x, y);
			
			
		
			points.add(row21);
			points.add(row22);
			points.add(row23);
			
			points.add(row31);
			points.add(row32);
			
			points.add(row41);
			
			points.add(row51);
			points.add(row52);
			
			points.add(row61);
						
			shapeHeight = obstacletHeight * 3;
			shapeWidth = obstacleWidth * 3;
			break;
		// Five-three-one pyramid whose base starts one block left of x; the list holds 12 points,
		// and shapeWidth is set to three blocks.
		case 2:
			points.clear();
			Point row221 = new Point(x-obstacleWidth, y);
			Point row222 = new Point(x, y);
			Point row223 = new Point(obstacleWidth + x, y);
			Point row224= new Point(obstacleWidth*2 + x, y);
			Point row225= new Point(obstacleWidth*3 + x, y);
			
			Point row251= new Point(obstacleWidth/2 + x, y+20);
			Point row252= new Point(obstacleWidth/2 + x+obstacleWidth, y+20);
			
			x += obstacleWidth / 2;
			y = y - obstacletHeight + 20;
			Point row231 = new Point(x, y);
			Point row232 = new Point(obstacleWidth + x, y);
			Point row233 = new Point(obstacleWidth*2 + x, y);
			Point row261 = new Point(obstacleWidth / 2 + x, y + 20);
			
			x += obstacleWidth / 2;
			y = y - obstacletHeight + 20;
			Point row241 = new Point(x, y);
			
			points.add(row221);
			points.add(row222);
			points.add(row223);
			points.add(row224);
			points.add(row225);
			
			points.add(row231);
			points.add(row232);
			points.add(row233);
			
			points.add(row241);
			
			points.add(row251);
			points.add(row252);
			
			points.add(row261);
			
	
			
			shapeHeight = obstacletHeight * 3;
			shapeWidth = obstacleWidth * 3;
			break;
			
		case 3 :
			points.clear();
			// Two points half a block height off the base line, centred over the gaps between base
			// blocks two and three and between blocks three and four.
			Point row311 = new Point(obstacleWidth + x+obstacleWidth/2,  y- obstacletHeight/2);
			Point row312 = new Point(obstacleWidth*2 + x+obstacleWidth/2,  y- obstacletHeight/2);
			
			
			Point row321= new Point(x, y);
			Point row322= new Point(obstacleWidth + x, y);
			Point row323= new Point(obstacleWidth*2 + x, y);
			Point row324= new Point(obstacleWidth*3 + x, y);
			Point row325= new Point(obstacleWidth*4 + x, y);
			
			Point row331= new Point(obstacleWidth/2 + x, y+20);
			Point row332= new Point(obstacleWidth*3 + x+obstacleWidth/2, y+20);
			
			// Upper rows step by 20 minus the block height, as in the other cases; the list ends
			// with 14 points, and the bounds are 3 blocks wide and 5 high.
			y = y - obstacletHeight + 20;
			Point row341 = new Point(obstacleWidth / 2 + x, y);
			Point row342 = new Point(obstacleWidth*2 + x+obstacleWidth/2, y);
			Point row343 = new Point(obstacleWidth*3 + x+obstacleWidth/2, y);
			y = y - obstacletHeight + 20;
			
			Point row351 = new Point(obstacleWidth*3 + x, y);
		
			
			
			points.add(row311);
			points.add(row312);
			
			points.add(row321);
			points.add(row322);
			points.add(row323);
			points.add(row324);
			points.add(row325);
			
			
			points.add(row341);
			points.add(row342);
			points.add(row343);
			
			points.add(row351);
			
			points.add(row331);
			points.add(row332);
			
			
			
			
			shapeHeight = obstacletHeight * 5;
			shapeWidth = obstacleWidth * 3;
			break;
		// Long formation of eight base blocks, with an extra 20 px before the fourth block and a
		// further 40 px before the sixth. Its upper rows are lifted by 20, then by one block
		// height, then by another height less 20.
		case 4 :
			points.clear();
			Point row411 = new Point(x, y);
			Point row412 = new Point(obstacleWidth + x, y);
			Point row413 = new Point(obstacleWidth*2 + x, y);
			Point row414 = new Point(obstacleWidth*3 + x +20, y);
			Point row415 = new Point(obstacleWidth*4 + x +20, y);
			Point row416 = new Point(obstacleWidth*5 + x +60, y);
			Point row417 = new Point(obstacleWidth*6 + x +60, y);
			Point row418 = new Point(obstacleWidth*7 + x +60, y);
			
			points.clear();
			y +=20;
			Point row421 = new Point(obstacleWidth + obstacleWidth/2 + x, y);
			Point row422 = new Point(obstacleWidth*3 + x+obstacleWidth/2, y);
			Point row423 = new Point(obstacleWidth*4 + x+obstacleWidth/2, y);
			Point row424 = new Point(obstacleWidth*6 + x+20, y);
			
			y -= obstacletHeight;
			Point row431 = new Point(obstacleWidth + obstacleWidth/2 + x, y);
			Point row432 = new Point(obstacleWidth*2 + x+obstacleWidth/2+20, y);
			Point row433 = new Point(obstacleWidth*5 + x, y);
			Point row434 = new Point(obstacleWidth*6 + x+40, y);
			
			y = y - obstacletHeight + 20;
			Point row441 = new Point(obstacleWidth*5 + x+60, y);
			
			points.add(row411);
			points.add(row412);
			points.add(row413);
			points.add(row414);
			points.add(row415);
			points.add(row416);
			points.add(row417);
			points.add(row418);
			
			points.add(row421);
			points.add(row422);
			points.add(row423);
			points.add(row424);
			
			points.add(row431);
			points.add(row432);
			points.add(row433);
			points.add(row434);
			
			points.add(row441);
			
			// 17 points in all; the bounds are 8 blocks wide and 5 high.
			shapeHeight = obstacletHeight * 5;
			shapeWidth = obstacleWidth * 8;
			
			break;

		}
		return points;
	}

}
