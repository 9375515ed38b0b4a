/*
 * Holds the engine and a list for touch effects; addNew and Update have empty bodies, so the list
 * stays empty unless other code fills it.
 */
package com.sr.exorcist.ParticleSystem;

import com.sr.spriteWarmmfree.GameActivity;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class TouchEffMsg
{
	private Engine mEngine;
	public ArrayList<TouchEff> touchEffs;
	public TouchEffMsg(Engine mEngine)
	{
		this.mEngine = mEngine;
		touchEffs = new ArrayList<TouchEff>();
	}

	public void addNew(float x,float y,GameActivity gv,Scene scene)
	{
	}

	public void Update()
	{
	}
}
