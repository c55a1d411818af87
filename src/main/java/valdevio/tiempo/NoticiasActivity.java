/*
 * Shows a paged news feed in a RecyclerView, as a two-column grid or a single-column list, with
 * pages fetched through NewsManager. onCreate builds the toolbar, layout manager and adapter,
 * handles deep-link extras (either opening ArticuloActivity or setting a category filter) and
 * requests page 1. onNewsLoaded appends each page and clears hasMore when a page brings fewer than
 * 10 items. The adapter adds a trailing loading row; binding that row calls loadNextPage, so
 * reaching the end of the list fetches the next page. The fields page, categoryFilter, hasMore and
 * gridMode are shared with the adapter and span lookup, and refresh and filter changes reset them
 * before requesting again.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.tagmanager.DataLayer;

import deepLink.ResultDeepLink;
import deepLink.TypeDeepLink;

import java.util.ArrayList;

import welraRen.NewsCallback;
import welraRen.NewsCategory;
import welraRen.NewsItem;
import welraRen.NewsManager;
import welraRen.NewsRequestType;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;

/**
 * Activity que muestra el listado de noticias
 */
public class NoticiasActivity extends AppCompatActivity implements NewsCallback {

    private RecyclerView newsList;
    private NewsAdapter newsAdapter;
    private NewsManager newsManager;
    private DrawerLayout drawerLayout;
    private GridLayoutManager layoutManager;
    private Toolbar toolbar;
    /**
     * One-based page number passed to requestNews: loadNextPage increments it, and pull-to-refresh
     * and the filter dialog reset it to 1.
     */
    private int page = 1;
    /**
     * Category id sent with every request, where 0 means no filter. It is also the checked index
     * in the filter dialog, so dialog positions and category ids must line up.
     */
    private int categoryFilter = 0;
    /**
     * Becomes false once a page returns null or fewer than 10 items. After that, the loading row
     * hides itself and stops asking for pages.
     */
    private boolean hasMore = true;
    /**
     * Read by the span lookup, getItemViewType and onBindViewHolder, so changing it requires the
     * list to be rebuilt, as the vista menu item does. Its value is persisted in Preferences.
     */
    private boolean gridMode = true;
    private DataLayer tagManager;

    private Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that it is in force when the layout is
        // inflated.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getVariant(0).getStyleResId());
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_noticias);

        toolbar = (Toolbar) findViewById(R.id.cabecera_noticias);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        tagManager = AppUtils.getDataLayer(this);
        preferences = Preferences.getInstance(this);
        gridMode = preferences.isGridView();

        toolbar.setTitle(R.string.noticias);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // Only tablets in landscape count here. The value is final so the click listener can
        // capture it, and it decides between a back arrow and a drawer button.
        final boolean landscape = AppUtils.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape)
            toolbar.setNavigationIcon(R.drawable.atras);
        else
            toolbar.setNavigationIcon(R.drawable.hamburguesa);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In landscape the navigation icon acts as back; otherwise it opens the drawer
                // from the start edge.
                if (landscape)
                    NoticiasActivity.this.onBackPressed();
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });

        newsList = (RecyclerView) findViewById(R.id.listado_noticias);
        // Change animations are turned off, so a changed row is redrawn in place instead of
        // cross-fading between its old and new views.
        newsList.setHasFixedSize(true);

        newsAdapter = new NewsAdapter();

        ((SimpleItemAnimator) newsList.getItemAnimator()).setSupportsChangeAnimations(false);

        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        // In grid mode, the first item and the last adapter position (the loading row) span both
        // columns, and every other item takes one column. In list mode, every row spans both.
        // Example: 5 items give a count of 6, so positions 0 and 5 are full width and positions
        // 1–4 form two rows of two.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridMode) {

                    if (position == 0 || position == newsAdapter.getItemCount() - 1)
                        return 2;
                    else
                        return 1;
                } else
                    return 2;
            }
        });

        newsList.setLayoutManager(layoutManager);
        newsList.setAdapter(newsAdapter);

        newsManager = NewsManager.getInstance(this);

        Bundle params = getIntent().getExtras();

        //Si en los parametros de activity hay un DeepLink significa que se ha realizado una apertura de la app mediante un enlace.
        if (params != null) {
            // The deep-link result travels under the extra "result_dl". Only links of type
            // NOTICIAS are handled here.
            ResultDeepLink result = (ResultDeepLink) params.getSerializable("result_dl");

            if (result != null && result.getType() == TypeDeepLink.NOTICIAS) {
                Integer idArticle = result.getArticleId();
                String urlCode = result.getUrlCode();

                NewsCategory categoryNewsObj = result.getNewsCategory();

                String url = result.getUrl();

                //Si el DL nos indica un articulo concreto, abrimos ese articulo sin abrir el listado de noticias
                if (AppUtils.isNetworkAvailable(this) && (idArticle != null || urlCode != null)) {
                    Intent intent = new Intent(this, ArticuloActivity.class);

                    if (idArticle != null)
                        intent.putExtra("ID", idArticle.intValue());

                    if (urlCode != null)
                        intent.putExtra("URL_CODE", urlCode);

                    if (url != null)
                        intent.putExtra("URL", url);

                    if (categoryNewsObj != null)
                        intent.putExtra("CATEGORIA", categoryNewsObj.getName());

                    //Volvemos a abrir el listado pero sin filtro ya que luego de cerrar el articulo, tendremos el listado completo de noticias
                    categoryFilter = 0;
                    // The list request at the end of onCreate still runs, so the unfiltered list
                    // is loaded behind the article.
                    startActivityForResult(intent, 27);
                }//Si el DL nos indica un filtro en concreto, lo aplicamos al listado de noticias.
                else if (categoryNewsObj != null) {

                    try {
                        // The id is assigned before getName runs. If either call throws
                        // IllegalArgumentException, the filter is reset to 0 and the list is shown
                        // unfiltered.
                        categoryFilter = categoryNewsObj.getId();
                        toolbar.setTitle(categoryNewsObj.getName());
                    } catch (IllegalArgumentException e) {
                        categoryFilter = 0;
                    }
                }
            }
        }

        // Initial request. It always runs, whether or not a deep link opened an article.
        newsManager.requestNews(categoryFilter, page, this);

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                hasMore = true;
                newsAdapter.clearItems();
                newsManager.reset(NoticiasActivity.this);
                newsManager.requestNews(categoryFilter, page, NoticiasActivity.this);

                refreshLayout.setRefreshing(false);
            }
        });
        invalidateOptionsMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The screen-view event goes to the analytics data layer each time the activity becomes
        // visible.
        AppUtils.getDataLayer(this).push("openScreen", DataLayer.mapOf("screenName", "Noticias"));
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Each of the facebook, twitter and equipo titles is wrapped in a SpannableString with one
        // grey ForegroundColorSpan covering its whole length.
        getMenuInflater().inflate(R.menu.noticias_menu, menu);

        MenuItem item = menu.findItem(R.id.facebook);

        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, s.length(), 0);
        item.setTitle(s);

        item = menu.findItem(R.id.twitter);

        s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, s.length(), 0);
        item.setTitle(s);

        item = menu.findItem(R.id.equipo);

        s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, s.length(), 0);
        item.setTitle(s);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch ends in returning true, so the item counts as handled even for ids with no
        // case here.
        switch (item.getItemId()) {
            case R.id.facebook:
                tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Facebook"));
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/"));
                startActivity(facebookIntent);
                break;
            case R.id.equipo:
                tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Facebook"));
                Intent equipoIntent = new Intent(this, EquipoActivity.class);
                startActivity(equipoIntent);
                break;
            case R.id.vista:
                // The icon set and analytics tag depend on the mode before the toggle. Leaving
                // grid mode shows the list animation and tag, and the reverse shows the mosaic
                // ones.
                if (gridMode) {
                    item.setIcon(AnimatedVectorDrawableCompat.create(this, R.drawable.list));
                    (((AnimatedVectorDrawableCompat) item.getIcon())).start();
                    tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Vista_Lista"));
                } else {
                    item.setIcon(AnimatedVectorDrawableCompat.create(this, R.drawable.vista_mosaico_icon));
                    ((AnimatedVectorDrawableCompat) item.getIcon()).start();
                    tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Vista_Mosaico"));
                }

                gridMode = !gridMode;

                preferences.setGridView(gridMode);

                // Detaching and reattaching the same adapter and layout manager makes the list
                // rebuild its rows, so each row is created again with the view type and span size
                // of the new mode.
                newsList.setAdapter(null);
                newsList.setLayoutManager(null);
                newsList.setAdapter(newsAdapter);
                newsList.setLayoutManager(layoutManager);

                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.fall_down_layout);
                newsList.setLayoutAnimation(animation);

                newsAdapter.notifyDataSetChanged();
                break;
            case R.id.filtro:
                // Choosing an entry stores its index as the category id (resolved via
                // NewsCategory.fromId when above 0), resets paging, retitles the toolbar, logs a
                // Filtro_ tag, clears the list and requests page 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setSingleChoiceItems(
                        R.array.filtros,
                        categoryFilter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                categoryFilter = which;
                                hasMore = true;
                                page = 1;
                                if (which > 0) {
                                    toolbar.setTitle(NewsCategory.fromId(which).getName());
                                    tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Filtro_" + NewsCategory.fromId(categoryFilter).name()));
                                } else {
                                    toolbar.setTitle(R.string.noticias);
                                    tagManager.push("action", DataLayer.mapOf("actionName", "Noticias", "tagName", "Filtro_Todas"));
                                }

                                newsAdapter.clearItems();
                                newsManager.requestNews(categoryFilter, page, NoticiasActivity.this);
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onNewsLoaded(NewsRequestType requestType, final ArrayList<NewsItem> items, boolean error) {
        // Only CATEGORY and LAST results are appended. A short page ends paging; for example, 7
        // items set hasMore to false, so the loading row is bound as GONE.
        if (!error) {

            if (items != null) {
                switch (requestType) {
                    case CATEGORY:
                    case LAST:
                        if (items.isEmpty() || items.size() < 10) {
                            hasMore = false;
                        }

                        // The insert is posted to the list's message queue. Requests can start
                        // from inside onBindViewHolder, and posting keeps the adapter from
                        // changing during that pass.
                        newsList.post(new Runnable() {
                            @Override
                            public void run() {
                                newsAdapter.addItems(items);
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                // A successful response with null items ends paging without showing a message.
                hasMore = false;
            }

        } else if (!isFinishing()) {
            // The message depends on connectivity: ups when there is no network,
            // servicio_no_disponible otherwise. No toast is shown while the activity is finishing.
            Toast.makeText(this, !AppUtils.isNetworkAvailable(this) ? getResources().getString(R.string.ups) : getResources().getString(R.string.servicio_no_disponible), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and only a second back press leaves the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // The menu key toggles the drawer, and the event is still passed on to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.openDrawer(Gravity.START);
            else
                drawerLayout.closeDrawer(Gravity.START);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Called only when the loading row is bound while hasMore is true. The request uses the
     * current categoryFilter.
     */
    private void loadNextPage() {
        page++;
        newsManager.requestNews(categoryFilter, page, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper so that resources resolve in the app's
        // chosen locale.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    /**
     * Adapter over the loaded items plus one trailing loading row. NewsViewHolder extends
     * LoadingViewHolder so a single holder type covers both kinds of row.
     */
    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.LoadingViewHolder> {
        /**
         * View types: card for every item in grid mode, list for the first item in list mode,
         * alternative for the remaining list items, and loading for the position after the last
         * item.
         */
        private final int viewTypeAlternative = 0;
        private final int viewTypeLoading = 1;
        private final int viewTypeCard = 2;
        private final int viewTypeList = 3;
        ArrayList<NewsItem> items;
        private RequestManager imageRequests;

        NewsAdapter() {
            items = new ArrayList<>();
            imageRequests = RequestManager.getInstance(NoticiasActivity.this);

        }

        /**
         * Only the inserted range is notified, so existing rows keep their state. For example,
         * with 10 items and 10 new ones the range 10–19 is inserted and the loading row moves from
         * position 10 to 20.
         */
        public void addItems(ArrayList<NewsItem> newItems) {
            int startIndex = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(startIndex, newItems.size());
        }

        @Override
        public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == viewTypeAlternative) {
                View v = LayoutInflater.from(NoticiasActivity.this).inflate(R.layout.card_noticia_alternativa, parent, false);
                return new NewsViewHolder(v);
            } else if (viewType == viewTypeCard) {
                View v = LayoutInflater.from(NoticiasActivity.this).inflate(R.layout.card_noticia, parent, false);
                return new NewsViewHolder(v);
            } else if (viewType == viewTypeList) {
                View v = LayoutInflater.from(NoticiasActivity.this).inflate(R.layout.card_noticia_listado, parent, false);
                return new NewsViewHolder(v);
            } else {
                // The loading row is a bare ProgressBar whose indeterminate drawable is tinted
                // with a fixed colour.
                ProgressBar p = new ProgressBar(NoticiasActivity.this);
                p.getIndeterminateDrawable().setColorFilter(0xFF00ABEB, PorterDuff.Mode.MULTIPLY);
                return new LoadingViewHolder(p);
            }
        }

        @Override
        public void onBindViewHolder(LoadingViewHolder holder1, int position) {
            if (holder1 instanceof NewsViewHolder) {
                final NewsViewHolder holder = (NewsViewHolder) holder1;
                // Holders are recycled across positions, so every size and margin set for position
                // 0 is undone in the else branch. In grid mode on phones, the full-width first
                // card gets a 16dp title and a 76x70dp video icon, while other cards get 14dp and
                // wrap_content.
                if (position == 0) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    params.topMargin = (int) AppUtils.dpToPx(16, NoticiasActivity.this);
                    holder.itemView.setLayoutParams(params);

                    if (gridMode) {
                        if (!AppUtils.isTablet(NoticiasActivity.this)) {
                            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                            holder.videoIcon.getLayoutParams().width = (int) AppUtils.dpToPx(76, NoticiasActivity.this);
                            holder.videoIcon.getLayoutParams().height = (int) AppUtils.dpToPx(70, NoticiasActivity.this);

                        }
                    }
                } else {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    params.topMargin = 0;
                    holder.itemView.setLayoutParams(params);

                    if (gridMode) {
                        if (!AppUtils.isTablet(NoticiasActivity.this)) {
                            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                            holder.videoIcon.getLayoutParams().width = RecyclerView.LayoutParams.WRAP_CONTENT;
                            holder.videoIcon.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;

                        }
                    }
                }

                // The position is stored on the row so that NewsViewHolder.onClick can find the
                // item.
                holder.itemView.setTag(position);
                NewsItem item = items.get(position);

                // The category label is shown only when it differs from the active filter.
                // INVISIBLE keeps its space, so card heights stay even.
                if (categoryFilter != item.getCategory().getId()) {
                    holder.categoryView.setText(item.getCategory().getName());
                    holder.categoryView.setVisibility(View.VISIBLE);
                } else
                    holder.categoryView.setVisibility(View.INVISIBLE);

                holder.titleView.setText(item.getTitle());

                // descriptionView is checked for null, since layouts without noticia_descripcion
                // leave it unset.
                if (holder.descriptionView != null)
                    holder.descriptionView.setText(item.getDescription());

                if (item.hasVideo())
                    holder.videoIcon.setVisibility(View.VISIBLE);
                else
                    holder.videoIcon.setVisibility(View.GONE);

                holder.timeView.setText(item.getPublishedTime(getResources()));

                // The old bitmap is cleared and the tag set to the new URL before the request, so
                // a recycled row does not show the previous item's image while this one loads.
                holder.imageView.setImageBitmap(null);
                holder.imageView.setTag(item.getImageUrl());
                // With a max width and height of 0, Volley decodes the image at full size. Failed
                // loads leave the row without an image. A row bound to another item since keeps its
                // own image.
                ImageRequest request = new ImageRequest(item.getImageUrl(), new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (item.getImageUrl().equals(holder.imageView.getTag()))
                            holder.imageView.setImageBitmap(response);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                        new Response.ErrorListener() { // Handles errors that occur due to Volley
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                // Image requests are queued through RequestManager under the NEWS_IMG tag.
                imageRequests.addRequest(request, RequestTag.NEWS_IMG);

            } else {
                // Binding the loading row while hasMore is true shows it and requests the next
                // page. Otherwise the row is hidden with GONE.
                if (hasMore) {
                    holder1.itemView.setVisibility(View.VISIBLE);
                    loadNextPage();
                } else {
                    holder1.itemView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position < items.size()) {
                if (gridMode)
                    return viewTypeCard;
                else {
                    if (position == 0)
                        return viewTypeList;
                    else
                        return viewTypeAlternative;
                }
            }

            return viewTypeLoading;
        }

        @Override
        public int getItemCount() {
            // The loading row exists only when there is at least one item. An empty list therefore
            // never calls loadNextPage and depends on the requests from onCreate, refresh or the
            // filter.
            return (items.size() > 0 ? (items.size() + 1) : 0);
        }

        public void clearItems() {
            items.clear();
            // A full notify is used because the loading row disappears together with the items.
            notifyDataSetChanged();
        }

        public class NewsViewHolder extends LoadingViewHolder implements View.OnClickListener {

            final TextView categoryView;
            final TextView titleView;
            final ImageView imageView;
            final ImageView videoIcon;
            final TextView descriptionView;
            final TextView timeView;

            NewsViewHolder(View itemView) {
                super(itemView);

                this.categoryView = (TextView) itemView.findViewById(R.id.categoria);
                this.titleView = (TextView) itemView.findViewById(R.id.noticia_titular);
                this.imageView = (ImageView) itemView.findViewById(R.id.imagen1);
                this.videoIcon = (ImageView) itemView.findViewById(R.id.video);
                this.descriptionView = (TextView) itemView.findViewById(R.id.noticia_descripcion);
                this.timeView = (TextView) itemView.findViewById(R.id.tiempo_publicado);

                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View v) {
                // The position comes from the tag set in onBindViewHolder. The article opens with
                // the same request code as the deep-link path.
                int position = (Integer) v.getTag();
                NewsItem item = items.get(position);
                Intent intent = new Intent(NoticiasActivity.this, ArticuloActivity.class);
                intent.putExtra("ID", item.getId());
                intent.putExtra("CATEGORIA", item.getCategory().getName());
                intent.putExtra("URL", item.getUrl());
                startActivityForResult(intent, 27);
            }
        }

        class LoadingViewHolder extends RecyclerView.ViewHolder {
            LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
