/*
 * Stand-in for Play services maps' MapFragment: the real map needs the Google Play services app,
 * which this machine lacks. Its view is the stand-in map (see GoogleMap); getMapAsync reports the
 * map ready on the main thread once the view exists, as the maps API does.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks asked for before the view was made; they are told once it exists.
     */
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurfaceView view = new MapSurfaceView(inflater.getContext());
        mMap = new GoogleMap(view);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            notifyReady(callback);
        }
        mPendingCallbacks.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    /**
     * Must be called on the main thread. The callback always comes later, never within this call.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mPendingCallbacks.add(callback);
        } else {
            notifyReady(callback);
        }
    }

    private void notifyReady(final OnMapReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the view went away before the message ran.
                if (mMap != null) {
                    callback.onMapReady(mMap);
                }
            }
        });
    }
}
