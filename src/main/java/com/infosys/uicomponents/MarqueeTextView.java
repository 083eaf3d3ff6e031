/*
 * Single-line TextView that scrolls its text sideways with a linear Scroller and starts again once
 * each pass ends. init sets the text and style and then starts scrolling. computeScroll, which
 * runs as the view draws, finds the finished scroller and calls reset, and reset moves the offset
 * back by one view width before starting again. stopScroll saves the current position in offset,
 * so that the next startScroll resumes from there. The stopped flag makes repeated start or stop
 * calls do nothing.
 */
package com.infosys.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import app.constants.AppConstants;

import java.util.HashMap;

public class MarqueeTextView extends TextView{
	private Scroller scroller;
	
	/**
	 * The duration in milliseconds for scrolling the whole contentWidth; shorter distances get a
	 * proportional share of it.
	 */
	public int speed=9250;
	
	private int offset=0;
	
	private boolean stopped=true;
	
	private boolean reverse;
	
	public MarqueeTextView() {
		super(AppConstants.SHARED_CONTEXT);
		
		this.setSingleLine();
		this.setEllipsize(null);
		
	}
	
	public MarqueeTextView init(String text,String viewName, boolean rightAlign){
		this.reverse=rightAlign;  
		this.setText(text);
		this.setTextColor(Color.BLACK);
		AppConstants.UTILITY_INSTANCE.applyStyle(this, viewName,rightAlign);
		this.startScroll();
		HashMap<String, String> attr = AppConstants.UTILITY_INSTANCE.loadAttributes(viewName);
		String gravity = attr.get("android:gravity");
		// A gravity that begins with center or right is replaced by CENTER_VERTICAL.
		if(gravity!=null && (gravity.toLowerCase().startsWith("center") || gravity.toLowerCase().startsWith("right"))){
			this.setGravity(Gravity.CENTER_VERTICAL);
		}
		return this;
	}
	
	public int getSpeed() {
		return speed;
	}

	public boolean isStopped() {
		return stopped;
	}
	
	@Override
	public void computeScroll() {
		super.computeScroll();
		
		if(scroller==null){
			return;
		}
		
		if(scroller.isFinished() && !stopped){
			reset();
		}
	}
	
	public void stopScroll(){
		if(scroller==null){
			return;
		}
		
		if(stopped){
			return;
		}
		stopped=true;
		// In reverse mode the offset is stored positive, so that startScroll's -offset restores
		// the same position.
		offset=reverse?-scroller.getCurrX():scroller.getCurrX();
		scroller.abortAnimation();
	}
	
	public void startScroll(){
			if(!stopped){
				return;
			}
			
			this.setHorizontallyScrolling(true);
			Context context = this.getContext();
			Interpolator interpolator=new LinearInterpolator();
			 scroller=new Scroller(context, interpolator);
			 this.setScroller(scroller);
			TextPaint paint = this.getPaint();
			String content = this.getText().toString();
			int contentWidth = (int)paint.measureText(content);
			contentWidth+=this.getWidth();
			int targetWidth = this.getWidth()+offset;
			int xDistance = contentWidth-targetWidth;
			
			// With text 300 px wide and a view 200 px wide, contentWidth is 500. An offset of 0
			// gives xDistance 300 and a time of 9250*300/500 = 5550 ms. After reset, the offset of
			// -200 gives xDistance 500 and a time of 9250 ms.
			int time=new Double(speed*xDistance*(1.0)/(contentWidth)).intValue();
			
			if(reverse){
				// Reverse mode scrolls toward negative x over twice the distance, starting from
				// -offset.
				scroller.startScroll(-offset, 0, -2*xDistance, 0 , time);
			}else{
				scroller.startScroll(offset, 0, xDistance, 0 , time);
			}
			
			stopped=false;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	public void reset(){
		this.offset=(-1)*this.getWidth();
		this.stopped=true;
		startScroll();
	}
}
