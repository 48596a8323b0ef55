/*
 * Console page that lists text lines from TestUtils' intent info in a vertical RecyclerView. The
 * constructor inflates the list layout and adds it to this view. setData requests the lines
 * through a callback and, on the UI thread, creates the adapter on the first non-empty result or
 * replaces its rows later. clearData empties the adapter if one exists.
 */
package com.lorvelix.fit.fitmoudle.widget.fitconsoleview;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.TestUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.FitConsoleAdapter;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class FitIntentView extends BaseNavView {

	private RecyclerView recyclerView;
	private Context mContext;
	private FitConsoleAdapter adapter;
	
	public FitIntentView(Context context) {
		super(context);
		mContext = context;
		addView(onCreateView());
	}
	
	private View onCreateView(){
		
		View fitConsoleView = View.inflate(getContext(), R.layout.fit_console_view, null);
		
		recyclerView = (RecyclerView) fitConsoleView.findViewById(R.id.recycler_View);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(layoutManager);
		
		return fitConsoleView;
	}
	
	
	public void setData(){
		
		// Rows are changed only inside runOnUiThread; getContext() must be an Activity, otherwise
		// the cast throws ClassCastException.
		TestUtils.getInstance().getIntentInfoToText(new TestUtils.TestListener() {
			
			@Override
			public void result(final ArrayList<String> tempList) {
				
				((Activity) getContext()).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						// An empty result is ignored, so rows from an earlier call stay on screen.
						if(tempList.size() > 0){
							
							// The adapter is built once and attached; later results replace its
							// rows instead of creating a new adapter.
							if(adapter == null){
								adapter = new FitConsoleAdapter(mContext, tempList, R.layout.console_item_layout);
								recyclerView.setAdapter(adapter);
							}else{
								adapter.replaceAll(tempList);
							}
							
						}
						
					}
				});
				
			}
		});
		
	}
	
	public void clearData(){
		
		// Before the first non-empty result there is no adapter, so this does nothing.
		if(adapter != null)
			adapter.clear();
		
	}

	
	
}
