package com.lorvelix.fit.business.fitness_pictures.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraOpeElementView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.CameraPreviewView;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraSurfaceViewNew;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraTakePicView;

public class CameraActivity$$ViewBinder<T extends com.lorvelix.fit.business.fitness_pictures.activity.CameraActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent from the layout. The quoted field name only
        // labels that error.
        view = finder.findRequiredView(source, R.id.take_pic_element_layout, "field 'takePicView'");
        target.takePicView = finder.<CameraTakePicView>castView(view, R.id.take_pic_element_layout, "field 'takePicView'");
        view = finder.findRequiredView(source, R.id.camera_element_layout, "field 'opeElementView'");
        target.opeElementView = finder.<CameraOpeElementView>castView(view, R.id.camera_element_layout, "field 'opeElementView'");
        view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'");
        target.surfaceView = finder.<CameraSurfaceViewNew>castView(view, R.id.surfaceView, "field 'surfaceView'");
        view = finder.findRequiredView(source, R.id.preview_area, "field 'previewView'");
        target.previewView = finder.<CameraPreviewView>castView(view, R.id.preview_area, "field 'previewView'");
        view = finder.findRequiredView(source, R.id.cover_plate, "field 'cover_plate'");
        target.cover_plate = view;
    }

    @Override
    public void unbind(T target) {
        // Run by ButterKnife.unbind. After it, every bound view field is null.
        target.takePicView = null;
        target.opeElementView = null;
        target.surfaceView = null;
        target.previewView = null;
        target.cover_plate = null;
    }
}
