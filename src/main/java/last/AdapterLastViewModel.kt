package last

import android.content.Context
import androidx.lifecycle.O_2
import androidx.lifecycle.P_2
import androidx.lifecycle.v_2
import kotlinx.coroutines.launch

class AdapterLastViewModel(context: Context) : O_2() {
    /**
     * Created on first access, which happens inside reload during construction.
     */
    private val liveData = lazy { createLiveData() }

    /**
     * The context argument is not used by reload.
     */
    init {
        reload(context);
    }

    /**
     * Create the LiveData
     */
    private fun createLiveData(): v_2<ArrayList<FeedAdapter.FeedItem>> {
        return v_2<ArrayList<FeedAdapter.FeedItem>>();
    }

    fun getLiveData(): v_2<ArrayList<FeedAdapter.FeedItem>> {
        return liveData.value;
    }

    /**
     * Load data
     */
    private fun reload(context: Context) {
        // The add order below is the order of the published list; it is published only after all
        // five items are added.
        P_2.a(this).launch {
            val feedItems: ArrayList<FeedAdapter.FeedItem> = ArrayList()

            feedItems.add(FeedAdapter.FeedItem.SearchItem())
            feedItems.add(FeedAdapter.FeedItem.NewsItem())
            feedItems.add(FeedAdapter.FeedItem.VideoItem())
            feedItems.add(FeedAdapter.FeedItem.MenuItem2())
            feedItems.add(FeedAdapter.FeedItem.FooterItem())

            getLiveData().j(feedItems)
        }
    }
}
