/*
 * Holds a lazily created LiveData of feed items and, when constructed, fills it from a
 * viewModelScope coroutine with a fixed list of five items in display order.
 */
package last

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class AdapterLastViewModel(context: Context) : ViewModel() {
    /**
     * Created on first access by getLiveData, so every call returns the same instance.
     */
    private val liveData = lazy { createLiveData() }

    init {
        reload(context);
    }

    /**
     * Create the LiveData
     */
    private fun createLiveData(): MutableLiveData<ArrayList<FeedAdapter.FeedItem>> {
        return MutableLiveData<ArrayList<FeedAdapter.FeedItem>>();
    }

    fun getLiveData(): MutableLiveData<ArrayList<FeedAdapter.FeedItem>> {
        return liveData.value;
    }

    /**
     * Load data
     */
    private fun reload(context: Context) {
        viewModelScope.launch {
            val feedItems: ArrayList<FeedAdapter.FeedItem> = ArrayList()

            feedItems.add(FeedAdapter.FeedItem.SearchItem())
            feedItems.add(FeedAdapter.FeedItem.NewsItem())
            feedItems.add(FeedAdapter.FeedItem.VideoItem())
            feedItems.add(FeedAdapter.FeedItem.MenuItem2())
            feedItems.add(FeedAdapter.FeedItem.FooterItem())

            // postValue hands the list to the main thread, so observers see it on a later
            // main-loop pass, not at once.
            getLiveData().postValue(feedItems)
        }
    }
}
