/*
 * Backs a RecyclerView of consent rows for one of three tabs, filling its list from the vendor
 * list and showing title rows or expandable element rows with Yes/No buttons. onCreateViewHolder
 * picks a layout from getItemViewType, and onBindViewHolder sets each row's text, background,
 * button tint and collapsed or expanded height. Tapping a row runs ViewHolderElement.onClick,
 * which fills a lazily built extension, measures it and records the result in adapter-wide fields,
 * so a later rebind restores the same row as expanded. Vendor rows can fetch cookie details
 * asynchronously and resize again. Yes/No presses store the choice on the model and re-check
 * whether the save-all button may be enabled.
 */
package com.obvavia.cmp.ui.views;

import androidx.core.text.HtmlCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPConfig;
import com.obvavia.cmp.R;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.api.CMPEngine;
import com.obvavia.cmp.cookie.CMPVendorCookies;
import com.obvavia.cmp.model.CMPAbstractModel;
import com.obvavia.cmp.model.CMPAdditionalVendor;
import com.obvavia.cmp.model.CMPExternalVendor;
import com.obvavia.cmp.model.CMPFeature;
import com.obvavia.cmp.model.CMPPurpose;
import com.obvavia.cmp.model.CMPPurposeLI;
import com.obvavia.cmp.model.CMPSpecialFeature;
import com.obvavia.cmp.model.CMPSpecialPurpose;
import com.obvavia.cmp.model.CMPVendor;
import com.obvavia.cmp.model.CMPVendorLI;
import com.obvavia.cmp.ui.CMPCookieCallback;
import com.obvavia.cmp.ui.CMPUIManager;
import com.obvavia.cmp.util.CMPEventsFirebase;
import com.obvavia.cmp.util.strings.StringConstants;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

/**
 * Adapter over a mixed list of title objects and consent models; all holders share the height and
 * expanded-position fields below, so only one row is tracked as expanded at a time.
 */
public class CMPAdapterView extends RecyclerView.Adapter<CMPAdapterView.MiViewHolder> {
    /**
     * Built once in the constructor from the tab's builder and never replaced afterwards.
     */
    private ArrayList<Object> objetos;
    private final Context context;
    /**
     * Selects which list is built: 0, 1 or 2; any other value leaves the list empty and the
     * adapter shows no rows.
     */
    private final int tab;
    /**
     * Save-all button whose enabled state follows the user's selection; may be null, in which case
     * checkAllValues does nothing.
     */
    private final Button guardarTodo;
    /**
     * Row heights in pixels measured by expand and expandCookies; 0 means not yet measured, which
     * onBindViewHolder treats as WRAP_CONTENT for the expanded row.
     */
    private int tamExpansion = 0, tamExpansionCookies = 0;
    private CMPVendorList cmpVendorList;
    /**
     * Adapter position of the expanded row, or -1 when every row is collapsed.
     */
    private int posicionDesplegada = -1;
    /**
     * Collapsed row height: 72 dp converted to pixels, e.g. a density of 2.0 gives 144 px.
     */
    private final int tamMinimo;

    /**
     * The list is built and the tab's analytics event is sent during construction, so creating the
     * adapter logs the tab once.
     */
    public CMPAdapterView(Context context, Button guardarTodo, int tab, CMPVendorList cmpVendorList) {
        this.context = context;
        this.guardarTodo = guardarTodo;
        this.tab = tab;
        // The float product is truncated by the cast, so a density of 1.5 gives exactly 108 px.
        tamMinimo = (int) (72 * context.getResources().getDisplayMetrics().density);
        this.cmpVendorList = cmpVendorList;

        // Must run after cmpVendorList is assigned, since the builders read it.
        inicializarObjetos();
    }

    /**
     * Logs the tab view and copies the tab's items into a fresh list, leaving the list empty for
     * an unknown tab.
     */
    private void inicializarObjetos() {
        objetos = new ArrayList<>();
        switch (tab) {
            case 0:
                CMPEventsFirebase.tabPurposes(context);
                objetos.addAll(CMPUIManager.buildCMPVendorListTab1(cmpVendorList));
                break;
            case 1:
                CMPEventsFirebase.tabPurposesLI(context);
                objetos.addAll(CMPUIManager.buildCMPVendorListTab2(cmpVendorList));
                break;
            case 2:
                CMPEventsFirebase.tabVendors(context);
                objetos.addAll(CMPUIManager.buildCMPVendorListTab3(cmpVendorList));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return objetos.size();
    }

    /**
     * Maps each item to a type number; checks run top to bottom, so if one model type extends
     * another, the first match wins. Only 1 (title) changes the inflated layout; every other
     * value, including -1 for unknown objects, gets the element layout.
     */
    @Override
    public int getItemViewType(int position) {
        final Object object = objetos.get(position);

        if (object instanceof CMPExternalVendor)
            return 10;

        if (object instanceof CMPAdditionalVendor)
            return 9;

        if (object instanceof CMPVendorLI)
            return 8;

        if (object instanceof CMPVendor)
            return 7;

        if (object instanceof CMPPurposeLI)
            return 6;

        if (object instanceof CMPSpecialFeature)
            return 5;

        if (object instanceof CMPFeature)
            return 4;

        if (object instanceof CMPSpecialPurpose)
            return 3;

        if (object instanceof CMPPurpose)
            return 2;

        if (object instanceof CMPTitleView)
            return 1;

        return -1;
    }

    /**
     * Binds a row; for element rows it also restores the expanded state, because holders are
     * reused and carry the height of whatever row they showed before.
     */
    @Override
    public void onBindViewHolder(MiViewHolder holder, int position) {
        if (holder instanceof ViewHolderTitle) {
            ViewHolderTitle vista = (ViewHolderTitle) holder;

            if (objetos.get(position) instanceof CMPTitleView) {
                CMPTitleView title = (CMPTitleView) objetos.get(position);

                vista.title.setText(title.getTitle());
            }
        } else {
            ViewHolderElement vista = (ViewHolderElement) holder;

            // The position is stored as the tag so onClick and the cookie flow know which item the
            // row shows.
            vista.vista.setTag(position);

            // Any row other than the recorded expanded one is forced back to the collapsed height,
            // undoing a height left by a previously bound item.
            if (position != posicionDesplegada) {
                vista.vista.getLayoutParams().height = tamMinimo;

                vista.triangulo.setSelected(false);
            } else {
                // For the expanded row the extension content is rebuilt for this item, then the
                // row gets the last measured expansion height.
                int nuevaPosicion = vista.getAdapterPosition();

                vista.completaExtension(nuevaPosicion);
                vista.completaExtensionCookies(nuevaPosicion);

                // If cookie details were shown earlier, they are removed and the row is reset to
                // tamExpansion rather than kept at the larger cookie height.
                if (tamExpansionCookies != 0)
                    vista.quitaInfoCookieVendor(vista.getAdapterPosition());

                if (tamExpansion != 0)
                    vista.vista.getLayoutParams().height = tamExpansion;
                else
                    vista.vista.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                vista.triangulo.setSelected(true);
            }

            // Only CMPAbstractModel items get a name, background and consent tint; other objects
            // keep whatever the reused holder showed.
            if (objetos.get(position) instanceof CMPAbstractModel) {
                CMPAbstractModel cmpAbstractModel = (CMPAbstractModel) objetos.get(position);

                vista.texto.setText(cmpAbstractModel.getName());

                // Alternates row colours by the model's own index, not the adapter position: index
                // 0 gives cmp_gris, index 1 cmp_fondo_background.
                if (cmpAbstractModel.getIndex() % 2 == 0)
                    vista.vista.setBackgroundColor(context.getResources().getColor(R.color.cmp_gris));
                else
                    vista.vista.setBackgroundColor(context.getResources().getColor(R.color.cmp_fondo_background));

                // Three-way consent state: a stored true tints Yes, a stored false tints No, and
                // no stored value leaves both buttons white.
                if (cmpAbstractModel.containsAccepted(context)) {
                    if (cmpAbstractModel.isAccepted(context))
                        vista.performSiClic();
                    else
                        vista.performNoClic();
                } else
                    vista.performUndefinedClic();
            }

            // Special purposes, features and external vendors get no Yes/No buttons, and the text
            // guideline moves from 67% to 95% so the name uses the freed width.
            if (objetos.get(position) instanceof CMPSpecialPurpose || objetos.get(position) instanceof CMPFeature || objetos.get(position) instanceof CMPExternalVendor) {
                vista.botonNo.setVisibility(View.GONE);
                vista.botonSi.setVisibility(View.GONE);

                vista.guidelineTexto.setGuidelinePercent(0.95F);
            } else {
                vista.botonNo.setVisibility(View.VISIBLE);
                vista.botonSi.setVisibility(View.VISIBLE);

                vista.guidelineTexto.setGuidelinePercent(0.67F);
            }
        }
    }

    /**
     * Type 1 inflates the title layout; every other type inflates the list element layout, so
     * consent rows share one holder class.
     */
    @Override
    public MiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;

        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.cmp_title_element, parent, false);

            return new ViewHolderTitle(view);
        } else {
            view = layoutInflater.inflate(R.layout.cmp_list_element, parent, false);

            return new ViewHolderElement(view);
        }
    }

    /**
     * Holder for section headers; its text is set only when the bound item is a CMPTitleView.
     */
    class ViewHolderTitle extends MiViewHolder {
        final TextView title;

        ViewHolderTitle(View view) {
            super(view);

            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Holder for consent rows with an expandable details area, Yes/No buttons and an arrow whose
     * selected state mirrors expansion.
     */
    class ViewHolderElement extends MiViewHolder implements View.OnClickListener {
        final ViewGroup extension;
        final TextView texto;
        final ImageView triangulo;
        final Button botonSi, botonNo;
        final Guideline guidelineTexto;
        /**
         * The whole row view (the holder's itemView); its layout height is what expand and
         * collapse change.
         */
        final View vista;

        ViewHolderElement(final View view) {
            super(view);

            guidelineTexto = view.findViewById(R.id.guidelineTexto);
            triangulo = view.findViewById(R.id.triangulo);
            texto = view.findViewById(R.id.texto);

            botonNo = view.findViewById(R.id.botonNo);
            botonSi = view.findViewById(R.id.botonSi);

            extension = view.findViewById(R.id.extension);

            // The selector drawable lets triangulo.setSelected switch the arrow between collapsed
            // and expanded looks.
            triangulo.setImageResource(R.drawable.cmp_selector);

            vista = view;

            // Both the header area and the extension toggle the row through onClick.
            view.findViewById(R.id.clickable).setOnClickListener(this);
            extension.setOnClickListener(this);

            // No press: logs the choice, tints the buttons, stores false on the model, then
            // re-checks the save-all button.
            botonNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CMPEventsFirebase.setConsent(context, false, (CMPAbstractModel)objetos.get(getAdapterPosition()));
                    performNoClic();
                    performClicElement(false);
                    // checkAllValues runs last, after performClicElement has stored the choice.
                    checkAllValues();
                }
            });

            // Yes press: same order as the No handler, storing true.
            botonSi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CMPEventsFirebase.setConsent(context, true, (CMPAbstractModel)objetos.get(getAdapterPosition()));
                    performSiClic();
                    performClicElement(true);
                    checkAllValues();
                }
            });
        }

        /**
         * Inflates the extension layout only on first use and afterwards returns the existing
         * first child, so every fill method works on the same view. Inflating with a null root
         * ignores the layout root's own layout_ attributes.
         */
        private View buildExtension() {
            if (extension.getChildCount() == 0) {
                View vistaExtension = LayoutInflater.from(context).inflate(R.layout.cmp_list_extension, null);

                extension.addView(vistaExtension);

                return vistaExtension;
            }

            return extension.getChildAt(0);
        }

        /**
         * Enables the save-all button at full opacity only when the stored selection contains all
         * values; otherwise disables it and dims it to 30% opacity. Nothing changes if there is no
         * button or no stored selection.
         */
        private void checkAllValues() {
            if (guardarTodo != null) {
                CMPUserSelection cmpUserSelection = CMP.getCMPUser(context);

                if (cmpUserSelection != null) {
                    if (cmpUserSelection.containsAllValues()) {
                        guardarTodo.setEnabled(true);
                        guardarTodo.setAlpha(1f);
                    } else {
                        guardarTodo.setEnabled(false);
                        guardarTodo.setAlpha(0.3f);
                    }
                }
            }
        }

        /**
         * Resets the row to the collapsed height and re-enables the clicks that onClick disabled.
         */
        private void collapse(View vista) {
            this.vista.getLayoutParams().height = tamMinimo;

            vista.findViewById(R.id.clickable).setClickable(true);
            extension.setClickable(true);
        }

        /**
         * Shrinks the row from the cookie height back to the plain expanded height, keeping the
         * details open, and re-enables clicks.
         */
        private void collapseCookies(View vista) {
            this.vista.getLayoutParams().height = tamExpansion;

            vista.findViewById(R.id.clickable).setClickable(true);
            extension.setClickable(true);
        }

        /**
         * Fills the details area for the item at posicion: the element text from the vendor list,
         * a tinted link icon and a privacy link when the model has a URL; also logs a detail-view
         * event.
         */
        private void completaExtension(int posicion) {
            final View vistaExtension = buildExtension();
            final TextView info = vistaExtension.findViewById(R.id.url);
            final TextView extensionTexto = vistaExtension.findViewById(R.id.texto);

            // The icon is optional; if the drawable cannot be created the link is shown without
            // it.
            VectorDrawableCompat linkIcon = VectorDrawableCompat.create(context.getResources(), R.drawable.cmp_link, null);

            if (linkIcon != null) {
                linkIcon.setTint(context.getResources().getColor(R.color.cmp_fondo_foreground));

                info.setCompoundDrawablesWithIntrinsicBounds(null, null, linkIcon, null);
                info.setCompoundDrawablePadding(5);
            }

            if (objetos.get(posicion) instanceof CMPAbstractModel) {
                final CMPAbstractModel cmpAbstractModel = (CMPAbstractModel) objetos.get(posicion);

                extensionTexto.setText(cmpAbstractModel.getElements(cmpVendorList));

                CMPEventsFirebase.showDetail(context, cmpAbstractModel);

                // With a URL, the text becomes an HTML anchor and LinkMovementMethod makes the
                // link respond to taps; without a URL the link view is hidden.
                if (cmpAbstractModel.getUrl() != null) {
                    info.setClickable(true);
                    info.setMovementMethod(LinkMovementMethod.getInstance());

                    final String text = "<a href='" + cmpAbstractModel.getUrl() + "'> " + context.getResources().getString(R.string.cmp_privacidad) + " </a>";

                    info.setText(HtmlCompat.fromHtml(text, 0));
                } else
                    info.setVisibility(View.GONE);
            }
        }

        /**
         * Sets up the cookie section of the details area; only CMPVendor items show it, and every
         * cookie view is hidden for other items or for vendors without a disclosure URL.
         */
        private void completaExtensionCookies(final int posicion) {
            final View vistaExtension = buildExtension();
            final TextView titleCookies = vistaExtension.findViewById(R.id.titleCookie);
            final TextView moreCookies = vistaExtension.findViewById(R.id.moreCookie);
            final TextView infoCookies = vistaExtension.findViewById(R.id.infoCookie);
            final ProgressBar loading = vistaExtension.findViewById(R.id.loading);

            // Tints the spinner shown while cookie details load.
            loading.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.cmp_azul), PorterDuff.Mode.SRC_ATOP);

            if (objetos.get(posicion) instanceof CMPVendor) {
                final CMPVendor cmpVendor = (CMPVendor) objetos.get(posicion);

                titleCookies.setVisibility(View.VISIBLE);
                titleCookies.setText(cmpVendor.getCookiesTitle(cmpVendorList));

                // A vendor with a disclosure URL gets a "more info" link; tapping it stores the
                // URL in the config, shows the spinner and starts an asynchronous cookie request
                // through CMPEngine.
                if (cmpVendor.getDeviceStorageDisclosureUrl() != null) {
                    moreCookies.setVisibility(View.VISIBLE);
                    moreCookies.setText(context.getResources().getString(R.string.cmp_mas_informacion) + StringConstants.moreInfoSuffix);

                    moreCookies.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is stored in the config before the engine is created and the
                            // request starts.
                            CMPConfig cmpConfig = CMPConfig.init(context);

                            if (cmpConfig != null)
                                cmpConfig.setVendorCookieUrl(cmpVendor.getDeviceStorageDisclosureUrl());

                            loading.setVisibility(View.VISIBLE);

                            CMPEngine cmpEngine = new CMPEngine(context);

                            // Runs when the cookie response arrives; the spinner is hidden in both
                            // branches.
                            cmpEngine.leerJSONPeticionCookie(new CMPCookieCallback() {
                                @Override
                                public void cmpCookieResponse(CMPVendorCookies cmpVendorCookies) {
                                    // Details are shown only if the row still measures exactly
                                    // tamExpansion, i.e. expanded without cookie details;
                                    // otherwise the cookie text is cleared and the row is set back
                                    // to tamExpansion.
                                    if (vista.getMeasuredHeight() == tamExpansion)
                                        completaInfoCookieVendor(posicion, cmpVendorCookies);
                                    else
                                        quitaInfoCookieVendor(posicion);

                                    loading.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    moreCookies.setVisibility(View.GONE);
                    infoCookies.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                }
            } else {
                titleCookies.setVisibility(View.GONE);
                moreCookies.setVisibility(View.GONE);
                infoCookies.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }
        }

        /**
         * Writes the vendor's cookie description into the details area, then re-measures so the
         * row grows to fit the new text.
         */
        private void completaInfoCookieVendor(int posicion, CMPVendorCookies cookies) {
            final View vistaExtension = buildExtension();
            final TextView infoCookies = vistaExtension.findViewById(R.id.infoCookie);

            if (objetos.get(posicion) instanceof CMPVendor) {
                final CMPVendor cmpVendor = (CMPVendor) objetos.get(posicion);

                infoCookies.setVisibility(View.VISIBLE);
                infoCookies.setText(cmpVendor.getCookiesInfo(cmpVendorList, cookies));
            }

            // Runs even if the item is not a vendor, so the row is still re-measured.
            expandCookies(vista);
        }

        /**
         * Opens the row: measures the extension and sets the row height so the whole extension is
         * visible, then re-enables clicks.
         */
        private void expand(View vista) {
            final View vistaExtension = vista.findViewById(R.id.extension);

            // Measure the extension at the row width with no height limit to get the expanded height
            int specWidth = View.MeasureSpec.makeMeasureSpec(vista.getWidth(), View.MeasureSpec.EXACTLY);
            int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            vistaExtension.measure(specWidth, specHeight);

            // Adds the extension's Y offset to its measured height so the row reaches the
            // extension's bottom; e.g. an offset of 144 px and a height of 300 px give 444 px.
            tamExpansion = (int) (vistaExtension.getMeasuredHeight() + vistaExtension.getY());

            this.vista.getLayoutParams().height = tamExpansion;

            vista.findViewById(R.id.clickable).setClickable(true);
            vistaExtension.setClickable(true);
        }

        /**
         * Same measuring as expand, but run after the cookie text is filled, and stored in
         * tamExpansionCookies so it does not overwrite the plain expansion height.
         */
        private void expandCookies(View vista) {
            final View vistaExtension = vista.findViewById(R.id.extension);

            int specWidth = View.MeasureSpec.makeMeasureSpec(vista.getWidth(), View.MeasureSpec.EXACTLY);
            int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            vistaExtension.measure(specWidth, specHeight);

            // For example an offset of 144 px and a cookie-expanded height of 500 px give 644 px.
            tamExpansionCookies = (int) (vistaExtension.getMeasuredHeight() + vistaExtension.getY());

            this.vista.getLayoutParams().height = tamExpansionCookies;

            vista.findViewById(R.id.clickable).setClickable(true);
            vistaExtension.setClickable(true);
        }

        /**
         * Stores the choice on the current item by calling setAccepted on its runtime type,
         * checking types in the same order as getItemViewType; items of no listed type are left
         * unchanged.
         */
        private void performClicElement(boolean accepted) {
            int position = getAdapterPosition();

            if (objetos.get(position) instanceof CMPExternalVendor) {
                CMPExternalVendor cmpExternalVendor = (CMPExternalVendor) objetos.get(position);
                cmpExternalVendor.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPAdditionalVendor) {
                CMPAdditionalVendor cmpAdditionalVendor = (CMPAdditionalVendor) objetos.get(position);
                cmpAdditionalVendor.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPVendorLI) {
                CMPVendorLI cmpVendorLI = (CMPVendorLI) objetos.get(position);
                cmpVendorLI.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPVendor) {
                CMPVendor cmpVendor = (CMPVendor) objetos.get(position);
                cmpVendor.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPPurposeLI) {
                CMPPurposeLI cmpPurposeLI = (CMPPurposeLI) objetos.get(position);
                cmpPurposeLI.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPSpecialFeature) {
                CMPSpecialFeature cmpSpecialFeature = (CMPSpecialFeature) objetos.get(position);
                cmpSpecialFeature.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPFeature) {
                CMPFeature cmpFeature = (CMPFeature) objetos.get(position);
                cmpFeature.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPSpecialPurpose) {
                CMPSpecialPurpose cmpSpecialPurpose = (CMPSpecialPurpose) objetos.get(position);
                cmpSpecialPurpose.setAccepted(context, accepted);
            } else if (objetos.get(position) instanceof CMPPurpose) {
                CMPPurpose cmpPurpose = (CMPPurpose) objetos.get(position);
                cmpPurpose.setAccepted(context, accepted);
            }
        }

        /**
         * Shows a stored No: red No button with white text, white Yes button with black text.
         */
        private void performNoClic() {
            ViewCompat.setBackgroundTintList(botonNo, AppCompatResources.getColorStateList(context, R.color.cmp_rojo));
            ViewCompat.setBackgroundTintList(botonSi, AppCompatResources.getColorStateList(context, R.color.cmp_blanco));

            botonNo.setTextColor(context.getResources().getColor(R.color.cmp_blanco));
            botonSi.setTextColor(context.getResources().getColor(R.color.cmp_negro));
        }

        /**
         * Shows a stored Yes: green Yes button with white text, white No button with black text.
         */
        private void performSiClic() {
            ViewCompat.setBackgroundTintList(botonSi, AppCompatResources.getColorStateList(context, R.color.cmp_verde));
            ViewCompat.setBackgroundTintList(botonNo, AppCompatResources.getColorStateList(context, R.color.cmp_blanco));

            botonSi.setTextColor(context.getResources().getColor(R.color.cmp_blanco));
            botonNo.setTextColor(context.getResources().getColor(R.color.cmp_negro));
        }

        /**
         * Shows no stored choice: both buttons white with black text.
         */
        private void performUndefinedClic() {
            ViewCompat.setBackgroundTintList(botonSi, AppCompatResources.getColorStateList(context, R.color.cmp_blanco));
            ViewCompat.setBackgroundTintList(botonNo, AppCompatResources.getColorStateList(context, R.color.cmp_blanco));

            botonNo.setTextColor(context.getResources().getColor(R.color.cmp_negro));
            botonSi.setTextColor(context.getResources().getColor(R.color.cmp_negro));
        }

        /**
         * Hides and empties the cookie text and returns the row to tamExpansion; posicion is not
         * read.
         */
        private void quitaInfoCookieVendor(int posicion) {
            final View vistaExtension = buildExtension();
            final TextView infoCookies = vistaExtension.findViewById(R.id.infoCookie);

            infoCookies.setVisibility(View.GONE);
            infoCookies.setText("");

            collapseCookies(vista);
        }

        /**
         * Toggles the row. Clicks are turned off first so repeated taps are ignored until expand
         * or collapse turn them back on.
         */
        @Override
        public void onClick(final View v) {
            v.setClickable(false);
            extension.setClickable(false);

            View view = itemView;

            // Cookie details are cleared first, so each expansion starts from the plain details
            // view.
            quitaInfoCookieVendor((int) vista.getTag());

            // A row measuring exactly tamMinimo counts as collapsed and is expanded; any other
            // height is treated as expanded and collapsed.
            if (view.getMeasuredHeight() == tamMinimo) {
                completaExtension((int) vista.getTag());
                completaExtensionCookies((int) vista.getTag());
                expand(view);

                // Recording the position lets onBindViewHolder restore this row as expanded after
                // scrolling or a rebind.
                posicionDesplegada = (int) view.getTag();

                triangulo.setSelected(true);
            } else {
                // setLayoutParams is called here so the collapsed height is laid out, unlike
                // expand, which only changes the existing params.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = tamMinimo;

                view.setLayoutParams(params);

                collapse(view);

                posicionDesplegada = -1;

                triangulo.setSelected(false);
            }
        }
    }

    /**
     * Common base so the adapter can be typed on one holder class while creating title or element
     * holders.
     */
    class MiViewHolder extends RecyclerView.ViewHolder {
        MiViewHolder(View view) {
            super(view);
        }
    }
}
