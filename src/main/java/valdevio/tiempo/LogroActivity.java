/*
 * Lists the user's achievements from AchievementManager in a RecyclerView, as a two-column grid on
 * landscape tablets and as a single column otherwise, both with 8 dp spacing. The adapter takes
 * the list once and binds each card: EXPERT shows four step icons driven by preference flags,
 * other types show a progress bar when they need more than one step, achieved ones show a short
 * localized date and an icon themed as achieved, and the rest get a grey trophy and an icon themed
 * as not achieved.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import temas.Achievement;
import temas.AchievementManager;
import temas.EnumLogro;
import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;
import utiles.SpacingItemDecoration;

public class LogroActivity extends AppCompatActivity {

    private RecyclerView logrosList;
    private Resources resources;
    private AchievementManager achievements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the inflated views use it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getVariant(0).getStyleRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logro);
        resources = getResources();
        boolean isTablet = AppUtils.isTablet(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        achievements = AchievementManager.getInstance(this);
        toolbar.setTitle(R.string.logro);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.atras);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logrosList = (RecyclerView) findViewById(R.id.lista_logros);
        // The grid is used only when the device is a tablet and currently in landscape; the column
        // count passed to the spacing decoration matches the layout manager.
        if (isTablet && resources.getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            // Usar grid layout
            logrosList.addItemDecoration(
                    new SpacingItemDecoration(
                            (int) AppUtils.dpToPx(8, this), 2
                    )
            );
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            logrosList.setLayoutManager(gridLayoutManager);
        } else {
            // Usar listas
            logrosList.addItemDecoration(
                    new SpacingItemDecoration(
                            (int) AppUtils.dpToPx(8, this), 1
                    )
            );
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            logrosList.setLayoutManager(linearLayoutManager);
        }
        logrosList.setAdapter(new LogroAdapter());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen view each time the activity starts.
        AppUtils.getDataLayer(this).push("openScreen", DataLayer.mapOf(
                "screenName", "Logros"));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Holds the achievement list taken once from the manager when the adapter is created;
     * getItemCount and binding both read that same list.
     */
    private class LogroAdapter extends RecyclerView.Adapter {
        private final ArrayList<Achievement> logros;
        private int selectedPosition = -1;

        public LogroAdapter() {
            logros = achievements.getLogros();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLogro((LogroViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return logros.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public class LogroViewHolder extends RecyclerView.ViewHolder {

            private final AppCompatImageView iconImage;
            private final TextView dateText;
            private final TextView titleText;
            private final TextView descriptionText;
            private final ProgressBar progressBar;
            private final AppCompatImageView trophyIcon;
            private final ViewGroup stepsLayout;
            private final TextView detailText;
            private final TextView topicText;

            public LogroViewHolder(View itemView) {
                super(itemView);
                iconImage = (AppCompatImageView) itemView.findViewById(R.id.imagen_logro);
                dateText = (TextView) itemView.findViewById(R.id.fecha);
                titleText = (TextView) itemView.findViewById(R.id.titulo);
                descriptionText = (TextView) itemView.findViewById(R.id.descripcion);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progreso);
                trophyIcon = (AppCompatImageView) itemView.findViewById(R.id.appCompatImageView);
                stepsLayout = (ViewGroup) itemView.findViewById(R.id.steps);
                detailText = (TextView) itemView.findViewById(R.id.descripcion_detallada);
                topicText = (TextView) itemView.findViewById(R.id.tema_asociado);
            }

            public void bind(Achievement logro, int position) {
                // Tags the card view with its adapter position.
                itemView.setTag(position);
                titleText.setText(logro.getTitle(LogroActivity.this));
                descriptionText.setText(logro.getDescription(LogroActivity.this));
                detailText.setText(logro.getDetailedDescription(LogroActivity.this));
                topicText.setText(logro.getAssociatedTheme(LogroActivity.this));
                // EXPERT uses four step icons, the first four children of stepsLayout, instead of
                // the progress bar; a done step gets the green background and the done tint, a
                // pending step only the pending tint.
                if (logro.getType().equals(EnumLogro.EXPERT)) {
                    // Son pasos
                    stepsLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Preferences settings = Preferences.getInstance(LogroActivity.this);
                    if (settings.isExpertStep1Done()) {
                        AppCompatImageView imageView = (AppCompatImageView) stepsLayout.getChildAt(0);
                        imageView.setBackgroundResource(R.drawable.fab_verde);
                        imageView.setColorFilter(Color.parseColor("#F8B64C"));
                    } else {
                        AppCompatImageView imageView =
                                (AppCompatImageView) stepsLayout.getChildAt(0);
                        imageView.setColorFilter(Color.parseColor(
                                "#d8d8d8"
                        ));
                    }
                    if (settings.isExpertStep2Done()) {
                        AppCompatImageView imageView = (AppCompatImageView) stepsLayout.getChildAt(1);
                        imageView.setBackgroundResource(R.drawable.fab_verde);
                        imageView.setColorFilter(Color.parseColor("#F8B64C"));
                    } else {
                        AppCompatImageView imageView =
                                (AppCompatImageView) stepsLayout.getChildAt(1);
                        imageView.setColorFilter(Color.parseColor(
                                "#d8d8d8"
                        ));
                    }
                    if (settings.isExpertStep3Done()) {
                        AppCompatImageView imageView = (AppCompatImageView) stepsLayout.getChildAt(2);
                        imageView.setBackgroundResource(R.drawable.fab_verde);
                        imageView.setColorFilter(Color.parseColor("#F8B64C"));
                    } else {
                        AppCompatImageView imageView =
                                (AppCompatImageView) stepsLayout.getChildAt(2);
                        imageView.setColorFilter(Color.parseColor(
                                "#d8d8d8"
                        ));
                    }
                    if (settings.isExpertStep4Done()) {
                        AppCompatImageView imageView = (AppCompatImageView) stepsLayout.getChildAt(3);
                        imageView.setBackgroundResource(R.drawable.fab_verde);
                        imageView.setColorFilter(Color.parseColor("#F8B64C"));
                    } else {
                        AppCompatImageView imageView =
                                (AppCompatImageView) stepsLayout.getChildAt(3);
                        imageView.setColorFilter(Color.parseColor(
                                "#d8d8d8"
                        ));
                    }
                } else {
                    stepsLayout.setVisibility(View.INVISIBLE);
                    // A total of 1 means a single-shot achievement, so no bar is shown; otherwise
                    // the bar runs from 0 to total and the text shows progress over total, e.g.
                    // "3/5".
                    if (logro.getTotal() == 1) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setMax(logro.getTotal());
                        progressBar.setProgress(logro.getProgress());
                        dateText.setText(
                                logro.getProgress()
                                        + "/" +
                                        logro.getTotal()
                        );
                    }
                }
                // An achieved time of 0 means not yet achieved; otherwise the epoch millis are
                // shown as a short localized date in the system zone, replacing any progress text
                // set above.
                if (logro.getAchievedTime() != 0L) {
                    ZonedDateTime zonedDate = ZonedDateTime.ofInstant(
                            Instant.ofEpochMilli(logro.getAchievedTime()),
                            ZoneId.systemDefault());
                    String dateLabel =
                            zonedDate.format(
                                    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                            );
                    dateText.setText(dateLabel);
                    dateText.setVisibility(View.VISIBLE);
                    trophyIcon.setImageResource(R.drawable.ic_trofeo);
                    // The vector icon is inflated against a theme built from logro_conseguido, so
                    // its colours come from that style; the branch below does the same with
                    // logro_no_conseguido.
                    ContextThemeWrapper contextThemeWrapper =
                            new ContextThemeWrapper(
                                    LogroActivity.this,
                                    R.style.logro_conseguido);
                    VectorDrawableCompat icon =
                            VectorDrawableCompat.create(
                                    resources, logro.getIconRes(), contextThemeWrapper.getTheme()
                            );
                    iconImage.setImageDrawable(icon);
                } else {
                    // Sin conseguir
                    if (!logro.getType().equals(EnumLogro.TRUSTUS)) {
                        dateText.setVisibility(View.INVISIBLE);
                    } else {
                        dateText
                                .setVisibility(View.VISIBLE);
                        dateText.setText(logro.getProgress() + "/"
                                + logro.getTotal());
                    }
                    trophyIcon.setImageResource(R.drawable.ic_trofeo_gris);
                    ContextThemeWrapper contextThemeWrapper =
                            new ContextThemeWrapper(
                                    LogroActivity.this,
                                    R.style.logro_no_conseguido);
                    VectorDrawableCompat icon = VectorDrawableCompat.create(resources,
                            logro.getIconRes(), contextThemeWrapper.getTheme());
                    iconImage.setImageDrawable(icon);
                }
            }
        }

        /**
         * Inflates one card_logro view per holder; viewType is not used because all cards share
         * one layout.
         */
        public LogroViewHolder createHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_logro, parent, false);
            return new LogroViewHolder(v);
        }

        /**
         * Binds the achievement at the same position in the adapter's list.
         */
        public void bindLogro(LogroViewHolder holder, int position) {
            holder.bind(logros.get(position), position);
        }

    }

}
