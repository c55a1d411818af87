/*
 * Turns JSON responses into the consent model objects: a full vendor list, a list of cookie
 * disclosures, or a short default record with a string pair and an expiry. The vendor-list and
 * default readers both require a true "ok" flag and then go down data, respuesta and the first
 * element of cmp, reading the "gvl" object or the "defecto" object from there. Each section of the
 * vendor list is an object whose keys are numeric strings; every entry is read with defaults for
 * missing scalars and stored in a SparseArray under its parsed key. Any JSONException makes a
 * method print the stack trace and return null, so callers must treat null as a failed parse.
 */
package com.obvavia.cmp.api;

import android.util.SparseArray;

import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.cookie.CMPVendorCookie;
import com.obvavia.cmp.cookie.CMPVendorCookies;
import com.obvavia.cmp.model.CMPAdditionalVendor;
import com.obvavia.cmp.model.CMPAdditionalVendors;
import com.obvavia.cmp.model.CMPExternalVendor;
import com.obvavia.cmp.model.CMPExternalVendors;
import com.obvavia.cmp.model.CMPFeature;
import com.obvavia.cmp.model.CMPFeatures;
import com.obvavia.cmp.model.CMPLink;
import com.obvavia.cmp.model.CMPOverflow;
import com.obvavia.cmp.model.CMPPurpose;
import com.obvavia.cmp.model.CMPPurposes;
import com.obvavia.cmp.model.CMPSpecialFeature;
import com.obvavia.cmp.model.CMPSpecialFeatures;
import com.obvavia.cmp.model.CMPSpecialPurpose;
import com.obvavia.cmp.model.CMPSpecialPurposes;
import com.obvavia.cmp.model.CMPStack;
import com.obvavia.cmp.model.CMPStacks;
import com.obvavia.cmp.model.CMPVendor;
import com.obvavia.cmp.model.CMPVendors;
import com.obvavia.cmp.simple.CMPSimpleData;
import com.obvavia.cmp.util.strings.StringConstants;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the static parsers are used; the class is package-private and never instantiated here.
 */
@SuppressWarnings("unused")
class CMPManager {



    /**
     * Returns null when "ok" is false or when a JSONException occurs; a missing required section
     * (purposes, specialPurposes, features, specialFeatures, stacks, vendors, externalVendors,
     * additionalVendors) or a required array inside an entry triggers the latter. Exceptions other
     * than JSONException are not caught and reach the caller.
     */
    static CMPVendorList parse(JSONObject json) {

        try {

            // getBoolean throws when "ok" is absent or not a boolean, so that case ends in the
            // catch and returns null, the same as a false flag.
            if (json.getBoolean("ok")) {



                // Only the first element of the cmp array is read; an empty array makes get(0)
                // throw JSONException, which leads to null.
                JSONObject gvl = ((JSONObject)((JSONArray)json.getJSONObject("data").getJSONObject("respuesta").getJSONArray("cmp")).get(0)).getJSONObject("gvl");

                // The opt getters never throw: missing numbers become 0 and a missing lastUpdated
                // becomes an empty string.
                int gvlSpecificationVersion = gvl.optInt("gvlSpecificationVersion");
                int vendorListVersion = gvl.optInt("vendorListVersion");
                int tcfPolicyVersion = gvl.optInt("tcfPolicyVersion");
                String lastUpdated = gvl.optString("lastUpdated");

                // PURPOSES
                JSONObject purposes = gvl.getJSONObject("purposes");
                // Iteration order does not matter, because SparseArray keeps its entries sorted by
                // key whatever order they are put in.
                Iterator<String> purposesKeys = purposes.keys();
                String purposeKey;
                JSONObject jsonPurpose;
                CMPPurpose purpose;
                SparseArray<CMPPurpose> sparseArrayPurposes = new SparseArray<>();
                int id;
                String name;
                String description;
                String descriptionLegal;
                while (purposesKeys.hasNext()) {
                    purposeKey = purposesKeys.next();
                    // Each value must be a JSON object; anything else fails this cast with
                    // ClassCastException, which the JSONException handler does not catch.
                    jsonPurpose = (JSONObject)purposes.get(purposeKey);

                    id = jsonPurpose.optInt("id");
                    name = jsonPurpose.optString("name");
                    description = jsonPurpose.optString("description");
                    descriptionLegal = jsonPurpose.optString("descriptionLegal");

                    purpose = new CMPPurpose(id, name, description, descriptionLegal);

                    // Entries are keyed by the JSON key, not by the "id" field read above. A
                    // non-numeric key throws NumberFormatException, which also escapes this
                    // method.
                    sparseArrayPurposes.put(Integer.parseInt(purposeKey), purpose);
                }
                CMPPurposes cmpPurposes = new CMPPurposes(sparseArrayPurposes);

                // SPECIAL PURPOSES
                JSONObject specialPurposes = gvl.getJSONObject("specialPurposes");
                // Special purposes, features and special features below repeat this exact shape:
                // id, name, description and descriptionLegal with the same defaults, keyed by the
                // parsed JSON key.
                Iterator<String> specialPurposesKeys = specialPurposes.keys();
                String specialPurposeKey;
                JSONObject jsonSpecialPurpose;
                CMPSpecialPurpose specialPurpose;
                SparseArray<CMPSpecialPurpose> sparseArraySpecialPurposes = new SparseArray<>();
                while (specialPurposesKeys.hasNext()) {
                    specialPurposeKey = specialPurposesKeys.next();
                    jsonSpecialPurpose = (JSONObject)specialPurposes.get(specialPurposeKey);

                    id = jsonSpecialPurpose.optInt("id");
                    name = jsonSpecialPurpose.optString("name");
                    description = jsonSpecialPurpose.optString("description");
                    descriptionLegal = jsonSpecialPurpose.optString("descriptionLegal");

                    specialPurpose = new CMPSpecialPurpose(id, name, description, descriptionLegal);

                    sparseArraySpecialPurposes.put(Integer.parseInt(specialPurposeKey), specialPurpose);
                }
                CMPSpecialPurposes cmpSpecialPurposes = new CMPSpecialPurposes(sparseArraySpecialPurposes);

                // FEATURES
                JSONObject features = gvl.getJSONObject("features");
                Iterator<String> featuresKeys = features.keys();
                String featureKey;
                JSONObject jsonFeature;
                CMPFeature feature;
                SparseArray<CMPFeature> sparseArrayFeatures = new SparseArray<>();
                while (featuresKeys.hasNext()) {
                    featureKey = featuresKeys.next();
                    jsonFeature = (JSONObject)features.get(featureKey);

                    id = jsonFeature.optInt("id");
                    name = jsonFeature.optString("name");
                    description = jsonFeature.optString("description");
                    descriptionLegal = jsonFeature.optString("descriptionLegal");

                    feature = new CMPFeature(id, name, description, descriptionLegal);

                    sparseArrayFeatures.put(Integer.parseInt(featureKey), feature);
                }
                CMPFeatures cmpFeatures = new CMPFeatures(sparseArrayFeatures);

                // SPECIAL FEATURES
                JSONObject specialFeatures = gvl.getJSONObject("specialFeatures");
                Iterator<String> specialFeaturesKeys = specialFeatures.keys();
                String specialFeatureKey;
                JSONObject jsonSpecialFeature;
                CMPSpecialFeature specialFeature;
                SparseArray<CMPSpecialFeature> sparseArraySpecialFeatures = new SparseArray<>();
                while (specialFeaturesKeys.hasNext()) {
                    specialFeatureKey = specialFeaturesKeys.next();
                    jsonSpecialFeature = (JSONObject)specialFeatures.get(specialFeatureKey);

                    id = jsonSpecialFeature.optInt("id");
                    name = jsonSpecialFeature.optString("name");
                    description = jsonSpecialFeature.optString("description");
                    descriptionLegal = jsonSpecialFeature.optString("descriptionLegal");

                    specialFeature = new CMPSpecialFeature(id, name, description, descriptionLegal);

                    sparseArraySpecialFeatures.put(Integer.parseInt(specialFeatureKey), specialFeature);
                }
                CMPSpecialFeatures cmpSpecialFeatures = new CMPSpecialFeatures(sparseArraySpecialFeatures);

                // STACKS
                JSONObject stacks = gvl.getJSONObject("stacks");
                // Stacks carry no descriptionLegal but add two id lists, purposes and
                // specialFeatures, both required.
                Iterator<String> stacksKeys = stacks.keys();
                String stackKey;
                JSONObject jsonStack;
                CMPStack stack;
                SparseArray<CMPStack> sparseArrayStacks = new SparseArray<>();
                ArrayList<Integer> purposes_stack;
                ArrayList<Integer> special_features_stack;
                JSONArray jsonPurposestack;
                JSONArray jsonSpecialFeaturesStack;
                while (stacksKeys.hasNext()) {
                    stackKey = stacksKeys.next();
                    jsonStack = (JSONObject)stacks.get(stackKey);

                    id = jsonStack.optInt("id");
                    name = jsonStack.optString("name");
                    description = jsonStack.optString("description");

                    purposes_stack = new ArrayList<>();
                    // getJSONArray throws when the array is missing, so a single stack without it
                    // makes the whole parse return null.
                    jsonPurposestack = jsonStack.getJSONArray("purposes");
                    for (int i = 0; i < jsonPurposestack.length(); i++) {
                        // The cast unboxes the element, so it only succeeds for elements held as
                        // Integer; a fractional value fails with ClassCastException.
                        purposes_stack.add((int)jsonPurposestack.get(i));
                    }

                    special_features_stack = new ArrayList<>();
                    jsonSpecialFeaturesStack = jsonStack.getJSONArray("specialFeatures");
                    for (int i = 0; i < jsonSpecialFeaturesStack.length(); i++) {
                        special_features_stack.add((int)jsonSpecialFeaturesStack.get(i));
                    }

                    // The constructor takes the two id lists before name and description, unlike
                    // the order they are read in.
                    stack = new CMPStack(id, purposes_stack, special_features_stack, name, description);
                    sparseArrayStacks.put(Integer.parseInt(stackKey), stack);
                }
                CMPStacks cmpStacks = new CMPStacks(sparseArrayStacks);

                // VENDORS
                JSONObject vendors = gvl.getJSONObject("vendors");
                // Each vendor needs all six id arrays (purposes, legIntPurposes, flexiblePurposes,
                // specialPurposes, features, specialFeatures); the other vendor fields are
                // optional.
                Iterator<String> vendorsKeys = vendors.keys();
                String vendorKey;
                JSONObject jsonVendor;
                CMPVendor vendor;
                SparseArray<CMPVendor> sparseArrayVendors = new SparseArray<>();

                int idVendor;
                String nameVendor;

                CMPOverflow overflow;
                String policyUrl;
                Long cookieMaxAgeSeconds;
                Boolean usesNonCookieAccess;
                String deviceStorageDisclosureUrl;

                ArrayList<Integer> purposes_vendor;
                ArrayList<Integer> legint_purposes_vendor;
                ArrayList<Integer> flexible_purposes_vendor;
                ArrayList<Integer> special_purposes_vendor;
                ArrayList<Integer> features_vendor;
                ArrayList<Integer> special_features_vendor;

                JSONArray jsonPurposesVendor;
                JSONArray jsonLegIntPurposesVendor;
                JSONArray jsonFlexiblePurposesVendor;
                JSONArray jsonSpecialPurposesVendor;
                JSONArray jsonFeaturesVendor;
                JSONArray jsonSpecialFeaturesVendor;

                while (vendorsKeys.hasNext()) {
                    vendorKey = vendorsKeys.next();
                    jsonVendor = (JSONObject)vendors.get(vendorKey);

                    // INFO VENDOR
                    idVendor = jsonVendor.optInt("id");
                    nameVendor = jsonVendor.optString("name");
                    policyUrl = jsonVendor.optString("policyUrl");

                    // opt returns null only when the key is absent; an explicit JSON null is
                    // returned as JSONObject.NULL, which passes this test and then makes
                    // getJSONObject throw.
                    if (jsonVendor.opt("overflow") != null) {
                        JSONObject jsonOverflow = jsonVendor.getJSONObject("overflow");
                        // A missing httpGetLimit inside the overflow object becomes 0.
                        overflow = new CMPOverflow(jsonOverflow.optInt("httpGetLimit"));
                    }
                    else
                        overflow = null;

                    purposes_vendor = new ArrayList<>();
                    // Every element of these arrays goes through the same Integer unboxing cast as
                    // the stack arrays.
                    jsonPurposesVendor = jsonVendor.getJSONArray("purposes");
                    for (int i = 0; i < jsonPurposesVendor.length(); i++) {
                        purposes_vendor.add((int)jsonPurposesVendor.get(i));
                    }

                    legint_purposes_vendor = new ArrayList<>();
                    jsonLegIntPurposesVendor = jsonVendor.getJSONArray("legIntPurposes");
                    for (int i = 0; i < jsonLegIntPurposesVendor.length(); i++) {
                        legint_purposes_vendor.add((int)jsonLegIntPurposesVendor.get(i));
                    }

                    flexible_purposes_vendor = new ArrayList<>();
                    jsonFlexiblePurposesVendor = jsonVendor.getJSONArray("flexiblePurposes");
                    for (int i = 0; i < jsonFlexiblePurposesVendor.length(); i++) {
                        flexible_purposes_vendor.add((int)jsonFlexiblePurposesVendor.get(i));
                    }

                    special_purposes_vendor = new ArrayList<>();
                    jsonSpecialPurposesVendor = jsonVendor.getJSONArray("specialPurposes");
                    for (int i = 0; i < jsonSpecialPurposesVendor.length(); i++) {
                        special_purposes_vendor.add((int)jsonSpecialPurposesVendor.get(i));
                    }

                    features_vendor = new ArrayList<>();
                    jsonFeaturesVendor = jsonVendor.getJSONArray("features");
                    for (int i = 0; i < jsonFeaturesVendor.length(); i++) {
                        features_vendor.add((int)jsonFeaturesVendor.get(i));
                    }

                    special_features_vendor = new ArrayList<>();
                    jsonSpecialFeaturesVendor = jsonVendor.getJSONArray("specialFeatures");
                    for (int i = 0; i < jsonSpecialFeaturesVendor.length(); i++) {
                        special_features_vendor.add((int)jsonSpecialFeaturesVendor.get(i));
                    }

                    // Missing values default to 0 and false and are then autoboxed, so these two
                    // are never null here.
                    cookieMaxAgeSeconds = jsonVendor.optLong("cookieMaxAgeSeconds");
                    usesNonCookieAccess = jsonVendor.optBoolean("usesNonCookieAccess");
                    // The explicit null fallback makes a missing disclosure URL null, unlike the
                    // other strings, which default to an empty string.
                    deviceStorageDisclosureUrl = jsonVendor.optString("deviceStorageDisclosureUrl", null);

                    vendor = new CMPVendor(idVendor, nameVendor, purposes_vendor, legint_purposes_vendor, flexible_purposes_vendor, special_purposes_vendor, features_vendor, special_features_vendor, policyUrl, overflow, cookieMaxAgeSeconds, usesNonCookieAccess, deviceStorageDisclosureUrl);

                    // The legIntPurposes list built above is what CMPVendorList later uses to
                    // derive its two derived collections.
                    sparseArrayVendors.put(Integer.parseInt(vendorKey), vendor);
                }
                CMPVendors cmpVendors = new CMPVendors(sparseArrayVendors);

                // EXTERNAL VENDORS
                CMPExternalVendors cmpExternalVendors;
                {
                    // The braces limit these locals to the external-vendor section; only
                    // cmpExternalVendors is used after it.
                    JSONObject externalVendors = gvl.getJSONObject("externalVendors");
                    Iterator<String> externalVendorsKeys = externalVendors.keys();
                    String externalVendorKey;
                    JSONObject jsonExternalVendor;
                    CMPExternalVendor externalVendor;
                    SparseArray<CMPExternalVendor> sparseArrayExternalVendors = new SparseArray<>();

                    int id_externv;
                    String keyname_externv;
                    boolean b_optional_externv;
                    String name_externv;
                    String privacy_url_externv;



                    JSONArray links_externalv;
                    ArrayList<CMPLink> arrayExternalv_links;


                    while (externalVendorsKeys.hasNext()) {
                        externalVendorKey = externalVendorsKeys.next();
                        jsonExternalVendor = (JSONObject) externalVendors.get(externalVendorKey);
                        id_externv = jsonExternalVendor.optInt("id");
                        keyname_externv = jsonExternalVendor.optString("keyname");
                        b_optional_externv = jsonExternalVendor.optBoolean("optional");
                        name_externv = jsonExternalVendor.optString("name");
                        // External vendors use the snake_case key "privacy_url", while vendors
                        // above use "policyUrl".
                        privacy_url_externv = jsonExternalVendor.optString("privacy_url");



                        // Links are optional here; each link entry must be an object, and its name
                        // and url default to empty strings.
                        if (jsonExternalVendor.opt("links") != null) {
                            links_externalv = jsonExternalVendor.getJSONArray("links");
                            JSONObject jsonLinkexternalv;
                            String name_externallink;
                            String url_externallink;

                            arrayExternalv_links = new ArrayList<>();


                            for (int f = 0; f < links_externalv.length(); f++) {
                                jsonLinkexternalv = (JSONObject) links_externalv.get(f);

                                name_externallink = jsonLinkexternalv.optString("name");
                                url_externallink = jsonLinkexternalv.optString("url");

                                arrayExternalv_links.add(new CMPLink(name_externallink, url_externallink));

                            }






                        }
                        else{
                            // A vendor without links gets null, not an empty list, so readers of
                            // the links must check for null.
                            arrayExternalv_links = null;
                        }






                        externalVendor = new CMPExternalVendor(id_externv, keyname_externv, b_optional_externv, name_externv, privacy_url_externv,arrayExternalv_links);

                        // Stored under the parsed JSON key, with the same NumberFormatException
                        // behaviour as the other sections.
                        sparseArrayExternalVendors.put(Integer.parseInt(externalVendorKey), externalVendor);
                    }
                    cmpExternalVendors = new CMPExternalVendors(sparseArrayExternalVendors);


                }

                // ADDITIONAL VENDORS
                JSONObject additionalVendors = gvl.getJSONObject("additionalVendors");
                // Additional vendors keep only id, name and a URL read from the snake_case key
                // "policy_url".
                Iterator<String> additionalVendorsKeys = additionalVendors.keys();
                String additionalVendorKey;
                JSONObject jsonAdditionalVendor;
                CMPAdditionalVendor additionalVendor;
                SparseArray<CMPAdditionalVendor> sparseArrayAdditionalVendors = new SparseArray<>();

                int id_addv;
                String name_addv;
                String policy_url_addv;

                while (additionalVendorsKeys.hasNext()) {
                    additionalVendorKey = additionalVendorsKeys.next();
                    jsonAdditionalVendor = (JSONObject)additionalVendors.get(additionalVendorKey);
                    id_addv = jsonAdditionalVendor.optInt("id");
                    name_addv = jsonAdditionalVendor.optString("name");
                    policy_url_addv = jsonAdditionalVendor.optString("policy_url");

                    additionalVendor = new CMPAdditionalVendor(id_addv, name_addv, policy_url_addv);

                    sparseArrayAdditionalVendors.put(Integer.parseInt(additionalVendorKey), additionalVendor);
                }
                CMPAdditionalVendors cmpAdditionalVendors = new CMPAdditionalVendors(sparseArrayAdditionalVendors);

                // EXPIRACION
                long expiracion = gvl.optLong("expiracion");

                // Constructing the list also builds its derived collections, so vendors and
                // purposes must be non-null here, which the required sections above ensure.
                return new CMPVendorList(gvlSpecificationVersion, vendorListVersion, tcfPolicyVersion, lastUpdated, cmpPurposes, cmpSpecialPurposes, cmpFeatures, cmpSpecialFeatures, cmpStacks, cmpVendors, cmpExternalVendors, cmpAdditionalVendors, expiracion);
            }

        } catch (JSONException e) {
            // The exception is only printed; execution falls through to the null return.
            e.printStackTrace();
        }

        // Reached both after a JSONException and when "ok" was false.
        return null;

    }

    /**
     * Reads a top-level "disclosures" array, with no "ok" check and none of the data/respuesta
     * wrapping, into cookie records kept in array order. A missing disclosures array, a non-object
     * entry or a missing purposes array in any entry ends in null.
     */
    static CMPVendorCookies parseCookie(JSONObject json) {

        try {

            ArrayList<CMPVendorCookie> arrayCMPVendorCookies = new ArrayList<>();

            String identifier;
            String name;
            String type;
            Long maxAgeSeconds;
            String domain;
            ArrayList<Integer> purposes;
            JSONArray jsonPurposes;


            JSONArray jsonDisclosures = json.getJSONArray("disclosures");
            JSONObject object;
            for (int i = 0; i < jsonDisclosures.length(); i++) {
                // Each entry must be a JSON object; otherwise the cast throws ClassCastException,
                // which is not caught here.
                object = (JSONObject) jsonDisclosures.get(i);

                identifier = object.optString("identifier");
                name = object.optString("name");
                type = object.optString("type");
                // A missing maxAgeSeconds becomes 0, autoboxed, so it is never null.
                maxAgeSeconds = object.optLong("maxAgeSeconds");
                domain = object.optString("domain");

                purposes = new ArrayList<>();
                // The purpose ids must be held as Integer objects for the unboxing cast below to
                // succeed.
                jsonPurposes = object.getJSONArray("purposes");
                for (int j = 0; j < jsonPurposes.length(); j++) {
                    purposes.add((int)jsonPurposes.get(j));
                }

                arrayCMPVendorCookies.add(new CMPVendorCookie(identifier, name, type, maxAgeSeconds, domain, purposes));

            }

            // An empty disclosures array still produces a non-null, empty result.
            return new CMPVendorCookies(arrayCMPVendorCookies);

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Only reached after a JSONException.
        return null;
    }

    /**
     * Uses the same "ok" check and the same path to the first cmp element as parse, but reads the
     * "defecto" object instead of "gvl".
     */
    static CMPSimpleData parseSimple(JSONObject json) {

        try {

            if (json.getBoolean("ok")) {



                JSONObject defecto = ((JSONObject)((JSONArray)json.getJSONObject("data").getJSONObject("respuesta").getJSONArray("cmp")).get(0)).getJSONObject("defecto");

                // Missing strings default to empty, and a missing expiracion to 0.
                String tcString = defecto.optString("tc_string");
                // The key for this value comes from StringConstants, not from a literal like the
                // other two.
                String addtlString = defecto.optString(StringConstants.addtlStringKey);
                long expiracion = defecto.optLong("expiracion");

                return new CMPSimpleData(tcString, addtlString, expiracion);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after a JSONException or when "ok" is false.
        return null;

    }
}
