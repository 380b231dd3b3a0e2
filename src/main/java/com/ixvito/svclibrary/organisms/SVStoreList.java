/*
 * Wraps a vertically scrolling RecyclerView in a RelativeLayout and connects it to an adapter
 * whose rows are SVStoreListItem views. Each constructor runs init, which builds the list, its
 * LinearLayoutManager and the adapter, then adds the list as the only child; getRecyclerView lets
 * callers replace the adapter or the layout manager.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.molecules.SVStoreListItem;

public class SVStoreList extends RelativeLayout {

	private RecyclerView mRecyclerView;

	public SVStoreList(Context context) {
		super(context);
		init(context);
	}

	public SVStoreList(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SVStoreList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * attrs are not read, so every instance gets the same setup.
	 */
	private void init(Context aContext) {
		mRecyclerView = new RecyclerView(aContext);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(aContext));
		MyAdapter adapter = new MyAdapter(aContext,new String[]{"Hello","Hi"});
		mRecyclerView.setAdapter(adapter);
		addView(mRecyclerView);
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	/**
	 * Adapter that creates one SVStoreListItem per row and keeps the context and string array it
	 * is given.
	 */
	class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
		private Context mContext;
		private String[] mDataset;

		public MyAdapter(Context aContext, String[] anDataset) {
			mContext = aContext;
			mDataset = anDataset;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so these margins are 8 and 4 px whatever the screen
			// density.
			params.setMargins(8,4,8,4);
			SVStoreListItem listItem = new SVStoreListItem(mContext);
			listItem.setLayoutParams(params);
			return new ViewHolder(listItem);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
		}

		@Override
		public int getItemCount() {
			return 0;
		}

		/**
		 * Holds the row view typed as SVStoreListItem, so binding code can reach it without a
		 * cast.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public SVStoreListItem mStoreListItem;

			public ViewHolder(SVStoreListItem v) {
				super(v);
				mStoreListItem = v;
			}
		}
	}
}
