/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. onInterceptTouchEvent
 * feeds every event to a GestureDetector and returns false, so the RecyclerView still scrolls and
 * dispatches touches normally. The detector's listener finds the item under the touch point and
 * passes the view and its layout position to the callback.
 */
package com.test.iAppTrade.custom;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewItemTouchListener extends RecyclerView.SimpleOnItemTouchListener{

    private GestureDetector gestureDetector;
    public interface ItemClickCallback{
        void onItemLongClick(View childView, int position);
        void onItemClick(View childView, int position);
    }

    public RecyclerViewItemTouchListener(final RecyclerView recyclerView, final ItemClickCallback callback) {
        gestureDetector=new GestureDetector(recyclerView.getContext(),new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e){
                View childView= recyclerView.findChildViewUnder(e.getX(),e.getY());
                int position= recyclerView.getChildLayoutPosition(childView);
                // The callback runs only when a child was hit, so taps in gaps or padding are
                // dropped.
                if(childView!=null){
                    callback.onItemClick(childView,position);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e){
                super.onLongPress(e);
                View childView= recyclerView.findChildViewUnder(e.getX(),e.getY());
                int position= recyclerView.getChildLayoutPosition(childView);
                if(childView!=null){
                    callback.onItemLongClick(childView,position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent){
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    /**
     * No-op callback, so callers that need neither gesture can still construct the listener.
     */
    public static class EmptyItemClickCallback implements ItemClickCallback{
        @Override
        public void onItemLongClick(View childView, int index) {

        }

        @Override
        public void onItemClick(View childView, int index) {

        }
    }
}
