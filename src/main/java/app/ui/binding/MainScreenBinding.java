/*
 * Binds the main screen layout and offers inflate to build it from its layout resource. bind
 * treats three children as optional and stores null when they are absent. It requires the rest in
 * order: an included header view, which is handed to ContentRelativeBinding.bind, a logo image, a
 * title, a toolbar and a ClickableWebView. A missing required child ends bind with a
 * NullPointerException whose message is MiscStrings.missingViewIdMessage joined to the resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.strings.MiscStrings;

import utiles.ClickableWebView;

import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding {
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout navigationPanel;
    public final DrawerLayout drawerLayout;
    public final ContentRelativeBinding includedHeader;
    public final AppCompatImageView logoImage;
    public final ConstraintLayout contentLayout;
    public final View placeholderView;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    public final ClickableWebView webView;

    private MainScreenBinding(ConstraintLayout rootLayout, ConstraintLayout navigationPanel,
            DrawerLayout drawerLayout, ContentRelativeBinding includedHeader,
            AppCompatImageView logoImage, ConstraintLayout contentLayout, View placeholderView,
            AppCompatTextView titleText, Toolbar toolbar, ClickableWebView webView) {
        this.rootLayout = rootLayout;
        this.navigationPanel = navigationPanel;
        this.drawerLayout = drawerLayout;
        this.includedHeader = includedHeader;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.placeholderView = placeholderView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static MainScreenBinding bind(View view) {
        int id;
        // These two lookups have no null check, so navigationPanel and drawerLayout stay null when
        // the layout lacks them; callers must check before use.
        ConstraintLayout navigationPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362150);
        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, 2131362396);
        id = 2131362504;
        // The included header is bound as its own child binding; any exception thrown inside
        // ContentRelativeBinding.bind propagates out of this method.
        View headerView = ViewBindings.findChildViewById(view, 2131362504);
        if (headerView != null) {
            ContentRelativeBinding includedHeader = ContentRelativeBinding.bind(headerView);
            id = 2131363013;
            AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363013);
            if (logoImage != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                // Also unchecked, so placeholderView may be null; id is not updated because its
                // absence never leads to the throw.
                View placeholderView = ViewBindings.findChildViewById(view, 2131363285);
                id = 2131363510;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363510);
                if (titleText != null) {
                    id = 2131363552;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131363552);
                    if (toolbar != null) {
                        id = 2131363647;
                        ClickableWebView webView = (ClickableWebView) ViewBindings.findChildViewById(view, 2131363647);
                        if (webView != null) {
                            // rootLayout fills both the root and the contentLayout parameters, so
                            // those two fields alias the same view.
                            return new MainScreenBinding(rootLayout, navigationPanel,
                            drawerLayout, includedHeader, logoImage,
                            rootLayout, placeholderView,
                            titleText, toolbar, webView);
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException(MiscStrings.missingViewIdMessage.concat(name));
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's own root; attachToParent
        // true requires a non-null parent for the addView below.
        View view = inflater.inflate(2131558431, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
