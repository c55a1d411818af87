/*
 * Adapter for the partners list. The constructor copies every vendor into a local list and sorts
 * it once. Each row then binds the vendor's name and, when a URL is present, a clickable privacy
 * link. The list is fixed after construction, so later vendor list changes need a new adapter.
 */
package com.obvavia.cmp.ui.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.R;
import com.obvavia.cmp.model.CMPAbstractModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lista de socios: los vendors de la lista, por nombre, cada uno con el enlace a su política de
 * privacidad
 */
public class CMPPartnersView extends RecyclerView.Adapter<CMPPartnersView.ViewHolderPartner> {
    private final Context context;
    private final ArrayList<CMPAbstractModel> partners = new ArrayList<>();

    public CMPPartnersView(Context context, CMPVendorList cmpVendorList) {
        this.context = context;
        // Values are copied by index in the container's key order; the sort below then replaces
        // that order with CMPAbstractModel's natural ordering.
        for (int i = 0; i < cmpVendorList.getVendors().getVendors().size(); i++) {
            partners.add(cmpVendorList.getVendors().getVendors().valueAt(i));
        }
        Collections.sort(partners);
    }

    @Override
    public int getItemCount() {
        return partners.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderPartner holder, int position) {
        CMPAbstractModel partner = partners.get(position);
        holder.texto.setText(partner.getName());
        // Without a policy URL the link is hidden.
        if (partner.getUrl() != null && !partner.getUrl().isEmpty()) {
            holder.url.setVisibility(View.VISIBLE);
            // The URL goes into an anchor whose visible text is the localized cmp_privacidad
            // string.
            String text = "<a href='" + partner.getUrl() + "'>" + context.getResources().getString(R.string.cmp_privacidad) + "</a>";
            // Flag 0 is HtmlCompat's legacy mode.
            holder.url.setText(HtmlCompat.fromHtml(text, 0));
        } else {
            holder.url.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolderPartner onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cmp_partner_element, parent, false);
        return new ViewHolderPartner(view);
    }

    static class ViewHolderPartner extends RecyclerView.ViewHolder {
        final TextView texto;
        final TextView url;

        ViewHolderPartner(View view) {
            super(view);
            texto = view.findViewById(R.id.texto);
            url = view.findViewById(R.id.url);
            // LinkMovementMethod makes the anchor respond to taps; it is set once per holder
            // because holders are reused across rows.
            url.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
