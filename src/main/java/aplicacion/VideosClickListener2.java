/*
 * On a view click, calls VideosActivity.onFilterChipClick with the activity and both lists
 * captured at construction, then the clicked view; the lists are stored as references, so changes
 * made to them elsewhere are seen at click time.
 */
package aplicacion;

import android.view.View;

import java.util.ArrayList;

public final class VideosClickListener2 implements View.OnClickListener {

    public final VideosActivity activity;
    public final ArrayList videoList;
    public final ArrayList selectedList;

    public VideosClickListener2(VideosActivity activity, ArrayList videoList, ArrayList selectedList) {
        this.activity = activity;
        this.videoList = videoList;
        this.selectedList = selectedList;
    }

    @Override
    public final void onClick(View view) {
        VideosActivity.onFilterChipClick(activity, videoList, selectedList, view);
    }
}
