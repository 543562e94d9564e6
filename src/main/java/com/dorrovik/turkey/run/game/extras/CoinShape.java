/*
 * Builds the coin positions for a pickup pattern. An instance holds an origin, a texture region, a
 * point value and a shape number, and getCoinShapes turns the shape number into a list of points
 * spaced one coin apart. shapeWidth and shapeHeight are filled in only as a side effect of
 * getCoinShapes, so callers must call it before reading getShapeWidth or getShapeHeight. The point
 * list belongs to the instance and is refilled on each call, so a caller that keeps the returned
 * list sees it change on the next call.
 */
package com.dorrovik.turkey.run.game.extras;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CoinShape {

	/**
	 * Spacing for the rows of shape 9, where neighbouring coins sit 93 apart.
	 */
	int coinWidthStage  = 93;
	int cointHeightStage = 93;
	/**
	 * Spacing for every other shape: neighbouring coins sit 62 apart, and the half value 31 is
	 * used for the diagonal and arch steps.
	 */
	int coinWidth =62;
	int  cointHeight= 62;
	/**
	 * Origin of the pattern. getCoinShapes copies these into locals, so moving the origin with
	 * setX or setY shifts the next result.
	 */
	int x;
	int y;
	TiledTextureRegion region;
	/**
	 * Bounding size of the last pattern built. Only getCoinShapes sets these, so they stay zero
	 * until it has run once for a shape that has a case.
	 */
	int shapeHeight;
	int shapeWidth;
	int shapeType;
	int coinPoint;
	/**
	 * Reused for every call to getCoinShapes and handed back as is, not copied.
	 */
	private ArrayList<Point> points;
	/**
	 * Coin count last picked for shapes 7 and 9.
	 */
	private int randomNum;
	/**
	 * The cointPoint argument is stored as coinPoint. The list starts empty.
	 */
	public CoinShape(int x, int y,TiledTextureRegion cointr, int cointPoint, int shapeType) {
		super();
		this.x= x;
		this.y= y;
		this.region=cointr;
		this.shapeType =shapeType;
		this.coinPoint = cointPoint;
		points = new ArrayList<Point>();
	}

	public int getShapeHeight() {
		return shapeHeight;
	}

	public int getShapeWidth() {
		return shapeWidth;
	}

	public int getCoinPoint() {
		return coinPoint;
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

	public TiledTextureRegion getRegion() {
		return region;
	}

	public void setRegion(TiledTextureRegion region) {
		this.region = region;
	}

	/**
	 * Boxes the int field. setShapeType unboxes its argument, so passing null throws
	 * NullPointerException.
	 */
	public Integer getShapeType() {
		return shapeType;
	}

	public void setShapeType(Integer shapeType) {
		this.shapeType = shapeType;
	}

	/**
	 * Clears and refills the shared list for the current shapeType, and sets shapeWidth and
	 * shapeHeight to the pattern's bounding size. For a shape number with no case, the list is
	 * neither cleared nor filled, so the previous result comes back unchanged.
	 */
	public ArrayList<Point> getCoinShapes() {

		// These local copies let each case step y up and down without moving the stored origin, so
		// repeated calls give the same points.
		int x = getX(); 
		int y = getY() ;

		switch (shapeType) {


		// Triangle pointing up and centred on x: rows of one, two and three coins, each row 62
		// lower and shifted 31 to the left. With origin (100, 0) the points are (100,0); (69,62),
		// (131,62); (38,124), (100,124), (162,124). The shape reaches 62 to the left of x.
		case 1:
			points.clear();
			Point row11 = new Point(x, y);

			x = x-(coinWidth/2);
			y+=cointHeight;
			Point row21 = new Point(x, y);
			Point row22 = new Point(row21.x+coinWidth, y);

			x=x-(coinWidth/2);
			y+=cointHeight;
			Point row31 = new Point(x, y);
			Point row32 = new Point(row31.x+coinWidth, y);
			Point row33 = new Point(row32.x+coinWidth, y);
			points.add(row11);
			points.add(row21);
			points.add(row22);
			points.add(row31);
			points.add(row32);
			points.add(row33);
			shapeHeight = 3*cointHeight;
			shapeWidth = 3*coinWidth;
			break;
		// Plus sign: a middle row of three at y+62, running from x to x+124, with one coin above
		// and one below its centre at x+62. The lower coin is offset by coinWidth*2, which equals
		// two height steps because both sizes are 62.
		case 2:
			points.clear();
			Point rowP11=new Point(x+coinWidth, y);
			Point rowP21=new Point(x, cointHeight+y);
			Point rowP22=new Point(rowP21.x+coinWidth, cointHeight+y);
			Point rowP23=new Point(rowP22.x+coinWidth, cointHeight+y);
			Point rowP31=new Point(x+coinWidth, (coinWidth*2)+y);
			points.add(rowP11);
			points.add(rowP21);
			points.add(rowP22);
			points.add(rowP23);
			points.add(rowP31);
			shapeHeight =3*cointHeight;
			shapeWidth = 3*coinWidth;
			break;
		// Five-coin cross that rises above the origin: corners at x and x+124 on rows y and y-62,
		// with a centre coin at (x+62, y-31). With origin (0, 200) the points are (0,200),
		// (62,169), (124,138), (0,138), (124,200).
		case 3:
			points.clear();
			Point rowM11=new Point(x, y);
			y=y-(cointHeight/2);
			Point rowM12=new Point(coinWidth+x, y);
			y=y-(cointHeight/2);
			Point rowM13=new Point((coinWidth*2)+x, y);
			Point rowM21=new Point(x, y);
			// Two half steps bring y back to the origin row for the lower right corner.
			y=y+(cointHeight/2);
			y=y+(cointHeight/2);
			Point rowM22=new Point((coinWidth*2)+ x, y);
			points.add(rowM11);
			points.add(rowM12);
			points.add(rowM13);
			points.add(rowM21);
			points.add(rowM22);
			shapeHeight =3*cointHeight;
			shapeWidth = 3*coinWidth;
			break;
		// Diagonal of four coins running down to the left, each one 62 across and 31 lower:
		// (x+186, y), (x+124, y+31), (x+62, y+62), (x, y+93).
		case 4:
			points.clear();
			Point rowE11=new Point((coinWidth*3)+x, y);
			y=y+(cointHeight/2);
			Point rowE12=new Point((coinWidth*2)+x, y);
			y=y+(cointHeight/2);
			Point rowE13=new Point((coinWidth*1)+x, y);
			y=y+(cointHeight/2);
			Point rowE14=new Point(x, y);
			points.add(rowE11);
			points.add(rowE12);
			points.add(rowE13);
			points.add(rowE14);
			shapeHeight =3*cointHeight;
			shapeWidth = 4*coinWidth;
			break;
		// Same diagonal as shape 4, but first lifted by three half steps (93). The lowest coin
		// lands on the origin at (x, y) and the top one at (x+186, y-93).
		case 5:
			points.clear();
			y=y-(cointHeight/2);
			y=y-(cointHeight/2);
			y=y-(cointHeight/2);
			Point rowER11=new Point((coinWidth*3)+x, y);
			y=y+(cointHeight/2);
			Point rowER12=new Point((coinWidth*2)+x, y);
			y=y+(cointHeight/2);
			Point rowER13=new Point((coinWidth*1)+x, y);
			y=y+(cointHeight/2);
			Point rowER14=new Point(x, y);
			points.add(rowER11);
			points.add(rowER12);
			points.add(rowER13);
			points.add(rowER14);
			shapeHeight =3*cointHeight;
			shapeWidth = 4*coinWidth;
			break;
		// Filled three-by-three square running right and down from the origin.
		case 6:
			points.clear();
			Point rowS11=new Point(x, y);
			Point rowS12=new Point(x+coinWidth, y);
			Point rowS13=new Point(x+(coinWidth*2), y);
			y=y+cointHeight;
			Point rowS21=new Point(x, y);
			Point rowS22=new Point(x+coinWidth, y);
			Point rowS23=new Point(x+(coinWidth*2), y);
			y=y+cointHeight;
			Point rowS31=new Point(x, y);
			Point rowS32=new Point(x+coinWidth, y);
			Point rowS33=new Point(x+(coinWidth*2), y);
			points.add(rowS11);
			points.add(rowS12);
			points.add(rowS13);
			points.add(rowS21);
			points.add(rowS22);
			points.add(rowS23);
			points.add(rowS31);
			points.add(rowS32);
			points.add(rowS33);
			shapeHeight =3*cointHeight;
			shapeWidth = 3*coinWidth;
			break;
		case 7:

			// Straight row at the 62 spacing. nextInt(2) returns 0 or 1, so randomNum is 4 or 5
			// and the row holds four or five coins. The reported width is 248 or 310 and the
			// height is 62.
			Random random =new Random();
			randomNum=4+random.nextInt(2);
			switch (randomNum) {
			case 2:
				points.clear();
				Point rowL211=new Point(x, y);
				Point rowL212=new Point(x+coinWidth, y);
				points.add(rowL211);
				points.add(rowL212);
				shapeHeight =1*cointHeight;
				shapeWidth = 2*coinWidth;
				break;
			case 3:
				points.clear();
				Point rowL311=new Point(x, y);
				Point rowL312=new Point(x+coinWidth, y);
				Point rowL313=new Point(x+(coinWidth*2), y);
				points.add(rowL311);
				points.add(rowL312);
				points.add(rowL313);
				shapeHeight =1*cointHeight;
				shapeWidth = 3*coinWidth;
				break;
			case 4:
				points.clear();
				Point rowL411=new Point(x, y);
				Point rowL412=new Point(x+coinWidth, y);
				Point rowL413=new Point(x+(coinWidth*2), y);
				Point rowL414=new Point(x+(coinWidth*3), y);
				points.add(rowL411);
				points.add(rowL412);
				points.add(rowL413);
				points.add(rowL414);
				shapeHeight =1*cointHeight;
				shapeWidth = 4*coinWidth;
				break;
			case 5:
				points.clear();
				Point rowL511=new Point(x, y);
				Point rowL512=new Point(x+coinWidth, y);
				Point rowL513=new Point(x+(coinWidth*2), y);
				Point rowL514=new Point(x+(coinWidth*3), y);
				Point rowL515=new Point(x+(coinWidth*4), y);
				points.add(rowL511);
				points.add(rowL512);
				points.add(rowL513);
				points.add(rowL514);
				points.add(rowL515);
				shapeHeight =1*cointHeight;
				shapeWidth = 5*coinWidth;
				break;
			case 6:
				points.clear();
				Point rowL611=new Point(x, y);
				Point rowL612=new Point(x+coinWidth, y);
				Point rowL613=new Point(x+(coinWidth*2), y);
				Point rowL614=new Point(x+(coinWidth*3), y);
				Point rowL615=new Point(x+(coinWidth*4), y);
				Point rowL616=new Point(x+(coinWidth*5), y);
				points.add(rowL611);
				points.add(rowL612);
				points.add(rowL613);
				points.add(rowL614);
				points.add(rowL615);
				points.add(rowL616);
				shapeHeight =1*cointHeight;
				shapeWidth = 6*coinWidth;
				break;
			default:
				break;

			}
			break;  
		// Arch of seven coins, 62 apart. y rises by 31 for three steps to a peak of y-93 at x+186,
		// then falls back by the same steps to y at x+372.
		case 8:
			points.clear();
			Point rowA11=new Point(x, y);

			y=y-(cointHeight/2);
			Point rowA12=new Point(x+coinWidth, y);

			y=y-(cointHeight/2);
			Point rowA13=new Point(x+(coinWidth*2), y);

			y=y-(cointHeight/2);
			Point rowA14=new Point(x+(coinWidth*3), y);

			y=y+(cointHeight/2);
			Point rowA15=new Point(x+(coinWidth*4), y);

			y=y+(cointHeight/2);
			Point rowA16=new Point(x+(coinWidth*5), y);
			y=y+(cointHeight/2);
			Point rowA17=new Point(x+(coinWidth*6), y);
			points.add(rowA11);
			points.add(rowA12);
			points.add(rowA13);
			points.add(rowA14);
			points.add(rowA15);
			points.add(rowA16);
			points.add(rowA17);
			shapeHeight =3*cointHeight;
			shapeWidth = 7*coinWidth;
			break;  
		case 9:

			// Same random row as shape 7 but at the 93 spacing: four coins give width 372, five
			// give width 465, and the height is 93.
			Random random1 =new Random();
			randomNum=4+random1.nextInt(2);
			switch (randomNum) {
			case 2:
				points.clear();
				Point rowL211=new Point(x, y);
				Point rowL212=new Point(x+coinWidthStage, y);
				points.add(rowL211);
				points.add(rowL212);
				shapeHeight =1*cointHeightStage;
				shapeWidth = 2*coinWidthStage;
				break;
			case 3:
				points.clear();
				Point rowL311=new Point(x, y);
				Point rowL312=new Point(x+coinWidthStage, y);
				Point rowL313=new Point(x+(coinWidthStage*2), y);
				points.add(rowL311);
				points.add(rowL312);
				points.add(rowL313);
				shapeHeight =1*cointHeightStage;
				shapeWidth = 3*coinWidthStage;
				break;
			case 4:
				points.clear();
				Point rowL411=new Point(x, y);
				Point rowL412=new Point(x+coinWidthStage, y);
				Point rowL413=new Point(x+(coinWidthStage*2), y);
				Point rowL414=new Point(x+(coinWidthStage*3), y);
				points.add(rowL411);
				points.add(rowL412);
				points.add(rowL413);
				points.add(rowL414);
				shapeHeight =1*cointHeightStage;
				shapeWidth = 4*coinWidthStage;
				break;
			case 5:
				points.clear();
				Point rowL511=new Point(x, y);
				Point rowL512=new Point(x+coinWidthStage, y);
				Point rowL513=new Point(x+(coinWidthStage*2), y);
				Point rowL514=new Point(x+(coinWidthStage*3), y);
				Point rowL515=new Point(x+(coinWidthStage*4), y);
				points.add(rowL511);
				points.add(rowL512);
				points.add(rowL513);
				points.add(rowL514);
				points.add(rowL515);
				shapeHeight =1*cointHeightStage;
				shapeWidth = 5*coinWidthStage;
				break;
			case 6:
				points.clear();
				Point rowL611=new Point(x, y);
				Point rowL612=new Point(x+coinWidthStage, y);
				Point rowL613=new Point(x+(coinWidthStage*2), y);
				Point rowL614=new Point(x+(coinWidthStage*3), y);
				Point rowL615=new Point(x+(coinWidthStage*4), y);
				Point rowL616=new Point(x+(coinWidthStage*5), y);
				points.add(rowL611);
				points.add(rowL612);
				points.add(rowL613);
				points.add(rowL614);
				points.add(rowL615);
				points.add(rowL616);
				shapeHeight =1*cointHeightStage;
				shapeWidth = 6*coinWidthStage;
				break;
			default:
				break;

			}
			break; 
		default:
			break;
		}
		// The same list instance is returned on every call.
		return points;
	}
}
