/*
 * Shows one reporter's profile card followed by a paged list of their articles. onCreate reads the
 * reporter from the intent extras, builds a RecyclerView whose list starts with the reporter
 * object and a header marker, then asks NewsManager for page 1 with this activity as the callback.
 * onNewsLoaded appends each page's items and refreshes the article count, while the adapter's
 * trailing progress slot asks for the next page when it is bound. The flags loadingPage and
 * hasMorePages are shared by the activity and the adapter, so that only one page is requested at a
 * time and paging stops at the reporter's total. Tapping an article opens ArticuloActivity, and
 * the reporter card's links open profile URLs or EquipoActivity.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.ArrayList;

import welraRen.NewsCallback;
import welraRen.NewsItem;
import welraRen.NewsManager;
import welraRen.NewsRequestType;
import welraRen.RedactorRObject;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;

public class RedactorActivity extends AppCompatActivity implements NewsCallback
{
    private RecyclerView recyclerView;
    private NewsManager newsLoader;
    private RedactorRObject redactor;
    private RequestManager requestQueue;
    /**
     * Cleared in onNewsLoaded once the loaded articles reach the reporter's total. After that the
     * trailing slot is hidden and no further page is requested.
     */
    private boolean hasMorePages = true;
    /**
     * Page number of the most recent request. It starts at 1 for the request made in onCreate, and
     * loadNextPage increments it before each later request.
     */
    private int currentPage = 1;
    // Page 1 is requested in onCreate; a page is asked for only when none is on its way.
    private boolean loadingPage = true;
    /**
     * Read from the "viene_de_equipo" extra; when true, the reporter card hides its team link.
     */
    private boolean fromTeam = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate and setContentView, so that the inflated
        // views pick up its style.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getVariant(0).getStyleId());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redactor_page);
        requestQueue = RequestManager.getInstance(this);

        // The activity expects a RedactorRObject under the "redactor" key; setupRecycler adds it
        // to the list and requestNews reads its id.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            redactor = (RedactorRObject) bundle.getSerializable("redactor");
            fromTeam = bundle.getBoolean("viene_de_equipo", false);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.atras);
        toolbar.setTitle(R.string.redactor);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter is installed before the first request, so the page that onNewsLoaded
        // receives has a RedactorAdapter to be appended to.
        setupRecycler();
        requestNews();
    }

    private void setupRecycler()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The list starts with two fixed rows: the reporter at position 0 and, at position 1, a
        // String marker. getItemViewType maps that marker to the header type because it is neither
        // a RedactorRObject nor a NewsItem. Articles are appended after these two rows.
        ArrayList<Object> items = new ArrayList<>();
        items.add(redactor);
        items.add("cabecera");

        recyclerView.setAdapter(new RedactorAdapter(items));
    }

    private void requestNews()
    {
        // Stores the NewsManager singleton in newsLoader, which onNewsLoaded and loadNextPage
        // reuse, so this must run before either of them.
        newsLoader = NewsManager.getInstance(this);
        newsLoader.loadRedactorNews(redactor.getId(), currentPage, this);
    }

    @Override
    public void onNewsLoaded(NewsRequestType requestUsed, ArrayList<NewsItem> news, boolean cached)
    {
        // Clearing the flag first lets a later bind of the progress slot request the following
        // page.
        loadingPage = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int numArticles = newsLoader.getTotalArticles(); //number of articles of reporter

        // Position 0 is the reporter row. The lookup gives null when that row is not laid out, for
        // example after it has scrolled away, and the count text is then left unchanged on this
        // pass.
        View headerView = recyclerView.getLayoutManager().findViewByPosition(0);
        if (headerView != null)
        {
            TextView tv_published = (TextView) headerView.findViewById(R.id.num_articulos);

            if (tv_published != null)
                tv_published.setText(String.format(getResources().getString(R.string.num_articulos_plantilla), numArticles));
        }

        // When news is null nothing is appended, but loadingPage is already false, so a later bind
        // of the progress slot can still request the next page.
        if (adapter != null && news != null)
        {
            // The adapter count holds the reporter row, the header row, the loaded articles and
            // one trailing progress slot, so getItemCount() - 3 is the loaded article count. With
            // 10 articles loaded and 5 new, that is 5 + 13 - 3 = 15, which is compared with the
            // reporter's total.
            if (news.size() + adapter.getItemCount() - 3  >= numArticles)
            {
                // The argument is the position of the trailing progress slot, taken before the new
                // articles are appended. The slot stays, and its next bind hides it.
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                hasMorePages = false;
            }

            // addItem notifies each insertion on its own, so the progress slot's position moves
            // down by one for every article.
            for (NewsItem item : news)
                ((RedactorAdapter)adapter).addItem(item);
            // The slot is bound again, so that it asks for the next page if it is still in view.
            if (hasMorePages) adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    /**
     * Called only from the progress slot's bind, and only when loadingPage is false. Setting the
     * flag before the request stops further binds from asking for another page until onNewsLoaded
     * answers.
     */
    private void loadNextPage()
    {
        loadingPage = true;
        currentPage++;
        newsLoader.loadRedactorNews(redactor.getId(), currentPage, this);
    }

    @Override
    protected void attachBaseContext(Context context)
    {
        // Resources and strings for this activity, including the templates used above, are
        // resolved through the context returned by LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    /**
     * One adapter serves four row types chosen by getItemViewType: 0 is the reporter card, 1 the
     * header, 2 an article card and 3 the trailing progress slot. Every holder extends
     * LoadingViewHolder, so a single generic type covers them all.
     */
    private class RedactorAdapter extends RecyclerView.Adapter<RedactorActivity.RedactorAdapter.LoadingViewHolder>
    {
        /**
         * This is the same list the activity builds in setupRecycler. Positions in it equal
         * adapter positions, because the progress slot sits just past its end.
         */
        ArrayList<Object> items;

        public RedactorAdapter(ArrayList<Object> items)
        {
            this.items = items;
        }

        public void addItem(Object item)
        {
            // The new item's position is the list size before adding, so the trailing slot moves
            // down by one.
            int last_pos = items.size();
            items.add(item);
            notifyItemInserted(last_pos); // notifies that a new element has been inserted
        }

        @Override
        public RedactorActivity.RedactorAdapter.LoadingViewHolder onCreateViewHolder(ViewGroup v, int i)
        {
            RedactorActivity.RedactorAdapter.LoadingViewHolder holder;
            LayoutInflater inflater = getLayoutInflater();

            // i is the view type returned by getItemViewType, not a position.
            if (i == 0)
            {
                View cardLayout = inflater.inflate(R.layout.redactor_info, v, false);
                holder = new ReporterViewHolder(cardLayout);
            }
            else if (i == 1)
            {
                View headerLayout = inflater.inflate(R.layout.redactor_cabecera, v, false);
                holder = new HeaderViewHolder(headerLayout);
            }
            else if (i == 2)
            {
                View cardLayout = inflater.inflate(R.layout.card_noticia_alternativa, v, false);
                holder = new RedactorActivity.RedactorAdapter.ArticleViewHolder(cardLayout);
            }
            else
            {
                ProgressBar progressBar;
                // The progress bar is created in code rather than inflated, and its
                // RecyclerView.LayoutParams make it span the full width of the list.
                progressBar = new ProgressBar(RedactorActivity.this);
                progressBar.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                progressBar.getIndeterminateDrawable().setColorFilter(0xFF00ABEB, PorterDuff.Mode.MULTIPLY);
                holder = new RedactorActivity.RedactorAdapter.LoadingViewHolder(progressBar);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RedactorActivity.RedactorAdapter.LoadingViewHolder holder, int i)
        {
            // The position is stored as a tag so that ArticleViewHolder.onClick can find its item.
            // It is set on every bind because a recycled view may now stand at a different
            // position.
            holder.itemView.setTag(i);

            if (holder instanceof ReporterViewHolder)
            {
                // The photo request below reads the activity's redactor field, which is the same
                // object that setupRecycler put at this position.
                final RedactorRObject reporter = (RedactorRObject) items.get(i);
                final ReporterViewHolder reporterHolder = (ReporterViewHolder) holder;

                reporterHolder.name.setText(reporter.getName());
                reporterHolder.bio.setText(reporter.getDescription());

                // Width and height of 0 ask Volley for the image without scaling it down. Errors
                // are ignored, so the photo view keeps whatever it showed before.
                ImageRequest imageRequest = new ImageRequest(
                        redactor.getImageUrl(),
                        new Response.Listener<Bitmap>(){
                            @Override
                            public void onResponse(Bitmap bitmap) {
                                reporterHolder.photo.setImageBitmap(bitmap);
                            }
                        },
                        0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {}
                        }
                );
                // Access the RequestQueue through your singleton class.
                requestQueue.addToQueue(imageRequest, RequestTag.NEWS_IMG);
            }
            else if (holder instanceof HeaderViewHolder)
            {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.titleView.setText(String.format(
                        RedactorActivity.this.getResources().getString(R.string.articulos_de_plantilla),
                        redactor.getName()
                ));
            }
            else if (holder instanceof RedactorActivity.RedactorAdapter.ArticleViewHolder)
            {
                final NewsItem item = (NewsItem) items.get(i);
                final RedactorActivity.RedactorAdapter.ArticleViewHolder articleHolder = (RedactorActivity.RedactorAdapter.ArticleViewHolder) holder;

                articleHolder.category.setText(item.getCategory().getName());
                articleHolder.title.setText(item.getTitle());
                // The null check allows card layouts that have no description view.
                if (articleHolder.description != null) articleHolder.description.setText(item.getDescription());
                articleHolder.publishedTime.setText(item.getPublishedTime(getResources()));

                if (item.hasVideo())
                    articleHolder.videoIcon.setVisibility(View.VISIBLE);
                else
                    articleHolder.videoIcon.setVisibility(View.GONE);

                // The view is cleared first because a recycled holder would otherwise keep the
                // previous article's bitmap until the new request answers.
                articleHolder.image.setImageBitmap(null);

                ImageRequest imageRequest = new ImageRequest(
                        item.getImageUrl(),
                        new Response.Listener<Bitmap>(){
                            @Override
                            public void onResponse(Bitmap bitmap) {
                                articleHolder.image.setImageBitmap(bitmap);
                            }
                        },
                        0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {}
                        }
                );
                requestQueue.addToQueue(imageRequest, RequestTag.NEWS_IMG);

                // On large screens the title is limited to one line, given a 4 dp top margin, and
                // the description is made visible. On other screens these views keep their layout
                // values.
                if (AppUtils.isLargeScreen(RedactorActivity.this))
                {
                    articleHolder.title.setMaxLines(1);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) articleHolder.title.getLayoutParams();
                    layoutParams.topMargin = (int) AppUtils.dpToPx(4, RedactorActivity.this);
                    articleHolder.title.setLayoutParams(layoutParams);
                    if (articleHolder.description != null) articleHolder.description.setVisibility(View.VISIBLE);
                }
            }
            else // loading view holder
            {
                // Paging is driven from here. A bind of the trailing slot while hasMorePages is
                // true and no page is loading advances currentPage and requests another page, so
                // hasMorePages must be cleared once the total is reached.
                if (hasMorePages)
                {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (!loadingPage) loadNextPage();
                }
                else
                {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // Any position inside items takes its type from the item's class. The single position
            // past the end, items.size(), is the progress slot and gets type 3.
            if (position < items.size())
            {
                if (items.get(position) instanceof RedactorRObject)
                    return 0;
                else if (items.get(position) instanceof NewsItem)
                    return 2;
                else
                    return 1;
            }
            else
                return 3;
        }

        @Override
        public int getItemCount()
        {
            // An empty list yields no rows at all, so no progress slot is bound and the adapter
            // requests no page.
            if (items.size() > 0)
                return items.size() + 1; // last position is for progress bar
            else
                return 0;
        }

        /**
         * Holds no views of its own. It is used as is for the progress slot, and as the parent of
         * the other holders, which onBindViewHolder tells apart with instanceof checks.
         */
        public class LoadingViewHolder extends RecyclerView.ViewHolder
        {
            public LoadingViewHolder(View v)
            {
                super(v);
            }
        }

        public class ArticleViewHolder extends RedactorActivity.RedactorAdapter.LoadingViewHolder implements View.OnClickListener
        {
            final TextView category;
            final TextView title;
            final ImageView image;
            final TextView description;
            final TextView publishedTime;
            final ImageView videoIcon;

            public ArticleViewHolder(View v)
            {
                super(v);
                category = (TextView) v.findViewById(R.id.categoria);
                title = (TextView) v.findViewById(R.id.noticia_titular);
                image = (ImageView) v.findViewById(R.id.imagen1);
                description = (TextView) v.findViewById(R.id.noticia_descripcion);
                publishedTime = (TextView) v.findViewById(R.id.tiempo_publicado);
                videoIcon = (ImageView)v.findViewById(R.id.video);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View view)
            {
                // The tag is the position stored by onBindViewHolder. The cast to NewsItem holds
                // because only article rows use this holder.
                int pos = (int) view.getTag();
                NewsItem item = (NewsItem) items.get(pos);

                Intent i = new Intent(RedactorActivity.this, ArticuloActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if an ArticuloActivity is already in the task, the
                // activities above it are cleared. The article's id, category name and URL go
                // along as extras, and a result is expected under request code 27.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("ID", item.getId());
                i.putExtra("CATEGORIA", item.getCategory().getName());
                i.putExtra("URL", item.getUrl());
                startActivityForResult(i, 27);
            }
        }

        public class HeaderViewHolder extends RedactorActivity.RedactorAdapter.LoadingViewHolder
        {
            final TextView titleView;

            public HeaderViewHolder(View v)
            {
                super(v);
                titleView = (TextView) v.findViewById(R.id.textView);
            }
        }

        public class ReporterViewHolder extends RedactorActivity.RedactorAdapter.LoadingViewHolder
        {
            final ImageView photo;
            final TextView name;
            final TextView bio;
            final View facebookLink;
            final View twitterLink;
            final View instagramLink;
            final View teamLink;

            public ReporterViewHolder(View v)
            {
                super(v);
                photo = (ImageView) v.findViewById(R.id.imagen_redactor);
                name = (TextView) v.findViewById(R.id.nombre_redactor);
                bio = (TextView) v.findViewById(R.id.descripcion_redactor);
                facebookLink = v.findViewById(R.id.enlace_fb);
                twitterLink = v.findViewById(R.id.enlace_tw);
                instagramLink = v.findViewById(R.id.enlace_ig);
                teamLink = v.findViewById(R.id.enlace_redactores);

                // The listeners are attached once, when the holder is created, and they read
                // fromTeam and the activity's redactor rather than the bound item. This works
                // because the list has only the one reporter row.
                if(fromTeam)
                    teamLink.setVisibility(View.GONE);
                else
                    teamLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(RedactorActivity.this, EquipoActivity.class);
                            startActivity(intent);
                        }
                    });

                // A link stays visible only when its URL is non-null and non-empty; otherwise its
                // view is set to GONE. The URL is read again from redactor on each click and
                // opened with ACTION_VIEW.
                if (redactor.getFacebook() != null && !redactor.getFacebook().isEmpty())
                    facebookLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getFacebook()));
                            startActivity(intent);
                        }
                    });
                else
                    facebookLink.setVisibility(View.GONE);

                // Same rule as the link above, applied to the twitter link.
                if (redactor.getTwitter() != null && !redactor.getTwitter().isEmpty())
                    twitterLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getTwitter()));
                            startActivity(intent);
                        }
                    });
                else
                    twitterLink.setVisibility(View.GONE);

                // Same rule again, applied to the instagram link.
                if (redactor.getInstagram() != null && !redactor.getInstagram().isEmpty())
                instagramLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redactor.getInstagram()));
                        startActivity(intent);
                    }
                });
                else
                    instagramLink.setVisibility(View.GONE);
            }
        }
    }
}
