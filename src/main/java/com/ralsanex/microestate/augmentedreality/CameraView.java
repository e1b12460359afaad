/*
 * Ties the device camera to the life of the view's surface. The camera is opened and handed the
 * surface when the surface is created. Its preview restarts on every size or format change, and it
 * is stopped and released when the surface goes away.
 */
package com.ralsanex.microestate.augmentedreality;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live camera preview behind the AR labels. The camera is held while the surface exists.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
	private Camera mCamera;
	/**
	 * Read once when the camera opens; it stays 0 before the surface is created.
	 */
	private float mViewAngle;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** Horizontal view angle of the camera in degrees. */
	public float getHorizontalViewAngle() {
		return mViewAngle;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mCamera = Camera.open();
		mViewAngle = mCamera.getParameters().getHorizontalViewAngle();
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stopping before starting resets the preview for the surface's new size or format.
		mCamera.stopPreview();
		mCamera.startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
	}
}
