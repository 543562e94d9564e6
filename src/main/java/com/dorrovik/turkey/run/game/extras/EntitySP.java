package com.dorrovik.turkey.run.game.extras;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * One hit target: the group entity, the sprites in it that bullets are tested against, which
 * sprite group of the owner it is (orderNo 1 or 2), its type string and the owning object.
 */
public class EntitySP
{
	private Entity entity;
	private ArrayList<Sprite> arrEntitySP;
	private int orderNo;
	private String type;
	private Object object;

	public EntitySP(Entity entity, ArrayList<Sprite> arrEntitySP, int orderNo, String type, Object object)
	{
		this.entity = entity;
		this.arrEntitySP = arrEntitySP;
		this.orderNo = orderNo;
		this.type = type;
		this.object = object;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public ArrayList<Sprite> getArrEntitySP()
	{
		return arrEntitySP;
	}

	public int getOrderNo()
	{
		return orderNo;
	}

	public String getType()
	{
		return type;
	}

	public Object getObject()
	{
		return object;
	}
}
