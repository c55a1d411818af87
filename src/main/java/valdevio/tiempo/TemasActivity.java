/*
 * Shows a screen where the user picks a color theme from a list of topics and applies the choice
 * at once to the toolbar and status bar. onCreate sets the stored theme before inflating the
 * layout, records which list position counts as selected, and builds a list of every topic
 * followed by one footer string for the inner adapter. Each topic card previews its theme's
 * colors; tapping an unselected card calls selectTopic, which moves the selection, redraws the old
 * card, applies the new theme and recolors the bars. The first visit also bumps progress on the
 * EXPERT achievement, guarded by a stored flag. The toolbar, back key and menu key open, close or
 * leave the screen depending on drawer state and tablet landscape.
 */
package valdevio.tiempo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import temas.AchievementManager;
import temas.Achievement;
import temas.EnumLogro;
import temas.ThemeManager;
import temas.TemaSet;
import temas.Topic;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;
import utiles.SpacingItemDecoration;

public class TemasActivity extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private Resources resources;
    private AchievementManager achievements;
    private ThemeManager themeStore;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the share item from this menu as an achievements button by giving it a trophy
        // icon and the achievement title.
        getMenuInflater().inflate(R.menu.share_mapa, menu);

        MenuItem menuItem = menu.findItem(R.id.share);
        menuItem.setVisible(true);
        menuItem.setIcon(R.drawable.ic_trofeo_blanco);
        menuItem.setTitle(R.string.logro);

        return true;
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the trophy item starts an activity, yet the method returns true for every item, so
        // all selections count as handled.
        if (item.getItemId() == R.id.share){
            Intent intent = new Intent(this, LogroActivity.class);
            startActivity(intent);
        }
        return true;
    }

    private TopicAdapter adapter;
    private Context appContext;
    private AppSession numberFormatter;
    /**
     * Adapter position of the card that shows the check mark; onCreate seeds it from the current
     * theme type's index, and bind and onClick compare it directly with adapter positions.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the inflated views
        // resolve their attributes against it.
        themeStore = ThemeManager.getInstance(this);
        setTheme(themeStore.getCurrentTheme().getStyle(0).getResId());
        selectedPosition = themeStore.getCurrentTheme().getType().getIndex();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.temas_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        resources = getResources();
        achievements = AchievementManager.getInstance(this);
        final boolean tablet = AppUtils.isTablet(this);
        appContext = this;
        numberFormatter = AppSession.getInstance(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        toolbar.setTitle(R.string.temas);
        setSupportActionBar(toolbar);

        // A tablet in landscape gets a back arrow that closes the screen; every other case gets
        // the hamburger that opens the drawer, and the listener checks the same condition again at
        // click time.
        if (tablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            toolbar.setNavigationIcon(R.drawable.atras);
        } else {
            toolbar.setNavigationIcon(R.drawable.hamburguesa);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    finish();
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);  //función para abrir el menú de navegación
                }
            }
        });

        toolbar.setTitleTextColor(Color.WHITE);

        // Tablet landscape lays cards out in a two-column grid; otherwise one column. Both use 8dp
        // spacing passed to the decoration with the matching column count.
        if (tablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final RecyclerView list = (RecyclerView) findViewById(R.id.lista_temas);
            list.addItemDecoration(new SpacingItemDecoration((int)AppUtils.dpToPx(8, this), 2));
            list.setLayoutManager(new GridLayoutManager(this, 2));
        } else {

            final RecyclerView list = (RecyclerView) findViewById(R.id.lista_temas);

            list.addItemDecoration(new SpacingItemDecoration((int)AppUtils.dpToPx(8, this), 1));
            list.setLayoutManager(new LinearLayoutManager(this));
        }

        ArrayList<Topic> topics = themeStore.getTopics();

        // The list mixes Topic objects and one String, and getItemViewType tells them apart with
        // instanceof, so the footer must stay the only non-Topic item.
        ArrayList<Object> items = new ArrayList<>();
        items.addAll(topics);
        // El último ítem lleva el texto al final de la pantalla
        items.add(resources.getString(R.string.pie_temas));

        adapter = new TemasActivity.TopicAdapter(items);
        ((RecyclerView)findViewById(R.id.lista_temas)).setAdapter(adapter);


        // Progress is added only while the achievement is still locked (unlockedAt 0). The
        // preference flag is set before progress is saved, so later visits never add again while
        // the flag stays true.
        Achievement achievement = achievements.getAchievement(EnumLogro.EXPERT);
        if (achievement.getUnlockedAt() == 0) {
            Preferences preferences = Preferences.getInstance(this);
            if (!preferences.isExpertCounted()) {
                preferences.setExpertCounted(true);
                achievements.setProgress(this, EnumLogro.EXPERT, achievement.getProgress() + 1);
            }
        }
    }


    private class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.HeaderViewHolder> {

        private ArrayList<Object> items;

        public TopicAdapter(ArrayList<Object> items) {
            this.items = items;
        }

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates a theme card. Any other type gets a TextView built in code, 16sp
            // text with 10dp margins on every side, to hold the footer string.
            if (viewType == 0) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tema, parent, false);
                return new TopicViewHolder(view);
            } else {
                TextView textView = new TextView(appContext);
                textView.setTextSize(16);
                textView.setTextColor(Color.parseColor("#4a4a4a"));
                int margin = (int)AppUtils.dpToPx(10, appContext);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(margin, margin, margin, margin);
                textView.setLayoutParams(layoutParams);
                return new HeaderViewHolder(textView);
            }
        }

        @Override
        public void onBindViewHolder(HeaderViewHolder holder, int position) {
            // Type 0 casts the holder to TopicViewHolder to bind the topic; the footer only gets
            // its string set.
            if (getItemViewType(position) == 0) {
                Topic topic = (Topic)items.get(position);
                ((TopicViewHolder)holder).bind(position, topic);
            } else {
                ((TextView)holder.itemView).setText((String)items.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof Topic) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Shared base holder, so the adapter can be declared with one holder type while topic
         * cards use the subclass.
         */
        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class TopicViewHolder extends HeaderViewHolder implements View.OnClickListener {

            /**
             * position and topic are stored at bind time so onClick knows which card and theme
             * were tapped after recycling.
             */
            private final TextView topicLabel, achievementLabel;
            private final AppCompatImageView trophyIcon, selectedIcon;
            private Topic topic;
            private Achievement achievement;
            private int position;

            public TopicViewHolder(View itemView) {
                super(itemView);

                selectedIcon = (AppCompatImageView) itemView.findViewById(R.id.imagen_seleccion);
                topicLabel = (TextView) itemView.findViewById(R.id.label_tema);
                achievementLabel = (TextView) itemView.findViewById(R.id.label_logro);
                trophyIcon = (AppCompatImageView) itemView.findViewById(R.id.logro_icon);

                // Runs once per created holder rather than per bind, since the temperature labels
                // do not depend on the topic.
                styleCardLabels(itemView);

                itemView.setOnClickListener(this);
            }

            public void bind(int position, Topic topic) {
                this.position = position;
                this.topic = topic;

                this.achievement = achievements.getAchievement(topic.getAchievementType());

                TemaSet tempSet = new TemaSet(appContext, topic.getId());
                // The card's first child holds the preview: children 0 to 4 are swatches, child 5
                // another swatch, and children 6 to 10 TextViews.
                ViewGroup iconGroup = (ViewGroup)((ViewGroup)itemView).getChildAt(0);
                // Swatch i gets the background for temperature i*5+10, so children 0 to 4 show 10,
                // 15, 20, 25 and 30, the same values styleCardLabels writes.
                for (int i = 0; i < 5; i++) {
                    iconGroup.getChildAt(i).setBackgroundResource(tempSet.getForTemperature(i * 5 + 10).getBackground());
                }
                // Child 5 takes the background returned for -2000.
                iconGroup.getChildAt(5).setBackgroundResource(tempSet.getForTemperature(-2000).getBackground());
                // Child i takes the text color for (i-6)*6+11, so children 6 to 10 sample 11, 17,
                // 23, 29 and 35.
                for (int i = 6; i < 11; i++) {
                    ((TextView) iconGroup.getChildAt(i)).setTextColor(tempSet.getForTemperature((i - 6) * 6 + 11).getTextColor());
                }

                trophyIcon.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_trofeo, null));

                // Only the selected card shows a check: animated above SDK 23, static otherwise.
                if (position == selectedPosition) {
                    if (Build.VERSION.SDK_INT > 23) {
                        AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(appContext, R.drawable.ok_animado);
                        if (drawable != null) {
                            selectedIcon.setImageDrawable(drawable);
                            selectedIcon.setVisibility(View.VISIBLE);
                            drawable.start();
                        }
                    } else {
                        selectedIcon.setImageResource(R.drawable.ok);
                        selectedIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // GONE is needed because recycled holders may still carry a visible check from
                    // an earlier bind.
                    selectedIcon.setVisibility(View.GONE);
                }

                topicLabel.setText(topic.getName());
                achievementLabel.setText(achievement.getDescription(appContext));
            }

            @Override
            public void onClick(View v) {
                // Tapping the card that is already selected does nothing and sends no event.
                if (position != selectedPosition) {
                    selectTopic(position, v, topic);
                    // Records the chosen topic id as an analytics action.
                    AppUtils.getDataLayer(appContext).pushEvent("action", DataLayer.mapOf("actionName", "Temas", "tagName", topic.getId().toString()));
                }
            }
        }
    }

    /**
     * Se ponen las temperaturas de la tarjeta y, en horizontal, se reducen sus márgenes
     */

    private void styleCardLabels(View card) {
        // Fills the five preview labels with 10 to 30 degrees through
        // AppSession.formatTemperature.
        TextView labelAutoSize10 = (TextView)card.findViewById(R.id.textcard10);
        TextView labelAutoSize15 = (TextView)card.findViewById(R.id.textcard15);
        TextView labelAutoSize20 = (TextView)card.findViewById(R.id.textcard20);
        TextView labelAutoSize25 = (TextView)card.findViewById(R.id.textcard25);
        TextView labelAutoSize30 = (TextView)card.findViewById(R.id.textcard30);

        AppSession formatter = AppSession.getInstance(this);
        labelAutoSize10.setText(formatter.formatTemperature(10.0) + "º");
        labelAutoSize15.setText(formatter.formatTemperature(15.0) + "º");
        labelAutoSize20.setText(formatter.formatTemperature(20.0) + "º");
        labelAutoSize25.setText(formatter.formatTemperature(25.0) + "º");
        labelAutoSize30.setText(formatter.formatTemperature(30.0) + "º");

        // In landscape each bottom margin is halved by integer division (15 px becomes 7). It
        // changes the LayoutParams in place, and each card is freshly inflated before this runs,
        // so the halving is never repeated on the same view.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            ((ConstraintLayout.LayoutParams) labelAutoSize10.getLayoutParams()).bottomMargin = ((ConstraintLayout.LayoutParams) labelAutoSize10.getLayoutParams()).bottomMargin / 2;
            ((ConstraintLayout.LayoutParams) labelAutoSize15.getLayoutParams()).bottomMargin = ((ConstraintLayout.LayoutParams) labelAutoSize15.getLayoutParams()).bottomMargin / 2;
            ((ConstraintLayout.LayoutParams) labelAutoSize20.getLayoutParams()).bottomMargin = ((ConstraintLayout.LayoutParams) labelAutoSize20.getLayoutParams()).bottomMargin / 2;
            ((ConstraintLayout.LayoutParams) labelAutoSize25.getLayoutParams()).bottomMargin = ((ConstraintLayout.LayoutParams) labelAutoSize25.getLayoutParams()).bottomMargin / 2;
            ((ConstraintLayout.LayoutParams) labelAutoSize30.getLayoutParams()).bottomMargin = ((ConstraintLayout.LayoutParams) labelAutoSize30.getLayoutParams()).bottomMargin / 2;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen-open event on every start, including a return from LogroActivity.
        AppUtils.getDataLayer(this).pushEvent("openScreen", DataLayer.mapOf("screenName", "Temas"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("ResourceType")
    private void selectTopic(int position, View topicView, Topic topic) {
        // selectedPosition changes before notifyItemChanged, so the old card rebinds against the
        // new value and hides its check.
        final int previousPosition = selectedPosition;
        selectedPosition = position;
        adapter.notifyItemChanged(previousPosition);
        // The tapped card is updated through its own view instead of a rebind, so the check
        // animation starts at once.
        final ImageView selectedIconView = (ImageView)topicView.findViewById(R.id.imagen_seleccion);
        // With no topic or ThemeManager the selection has already moved and the old card redraws,
        // but no theme is applied.
        if (topic == null || themeStore == null) {
            return;
        }
        themeStore.applyTheme(TemasActivity.this, topic.getId());
        // Marks in the shared AppSession that the theme was changed.
        numberFormatter.setThemeChanged(true);
        // Reads colorAccent (index 0) and statusBarColor (index 1) from the new theme's style,
        // with black as the fallback for both.
        TypedArray attributes = obtainStyledAttributes(themeStore.getCurrentTheme().getStyle(0).getResId(), new int[] { R.attr.colorAccent, android.R.attr.statusBarColor });
        toolbar.setBackgroundColor(attributes.getColor(0, Color.BLACK));
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(attributes.getColor(1, Color.BLACK));
        }
        selectedIconView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > 23) {
            AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(TemasActivity.this, R.drawable.ok_animado);
            if (drawable != null) {
                selectedIconView.setImageDrawable(drawable);
                drawable.start();
            }
        } else {
            selectedIconView.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.ok));
        }
        // The confirmation snackbar shows only when some view has focus; otherwise the change is
        // silent.
        View view = getCurrentFocus();
        if (view != null) {
            final Snackbar snackbar = Snackbar.make(view, topic.getName(), Snackbar.LENGTH_SHORT);
            TextView snackTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            if (snackTextView != null) {
                snackTextView.setTextColor(Color.WHITE);
            }
            snackbar.show();
        }
    }

    @Override
    public void onBackPressed(){

        /* Si el menú de navegación está abierto se cierra; si no, se cierra la pantalla. */

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);  //función para cerrar el menú de navegación
        else {
            // finish is called after the default back handling.
            super.onBackPressed();

            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before it is attached so every resource lookup uses the locale
        // chosen by LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware menu key toggles the drawer, and the event is still passed on to the
        // default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout != null) {
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
