/*
 * Builds an Android input form inside a given LinearLayout, inflating one title, text or select
 * row per call and keeping each field view by its key so it can be recolored for errors or read
 * back. Attributes passed to addAttribute become a text or select row chosen by their type string
 * and are also recorded in two maps. enforceDependsOnConstraints uses those maps to show or hide
 * rows after every attribute added and every option picked. getAttributeRequestParams then
 * collects the attribute fields' values, passing select and radio text through the attribute's
 * optionsValueToKey.
 */
package com.zalmebex.btc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.databinding.FormSelectFieldBinding;
import com.zalmebex.btc.databinding.FormTextFieldBinding;
import com.zalmebex.btc.databinding.FormTitleBinding;
import com.zalmebex.btc.support.Helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Form {
    Activity activity;
    LinearLayout container;

    HashMap<String, Attribute> keyAttributes = new HashMap<>();
    /**
     * Filled only by addAttribute, so it holds only attribute rows; these are the rows that
     * dependency checks and request params work on.
     */
    HashMap<Attribute, TextView> attributeFields = new HashMap<>();
    /**
     * Holds every field, attribute-backed or plain; adding a second field with the same key
     * replaces the entry, so later lookups reach only the newer view.
     */
    HashMap<String, TextView> fields = new HashMap <>();

    public Form(Activity activity, LinearLayout container){
        this.activity = activity;
        this.container = container;
    }

    /**
     * Only the error keys matter, not their messages: each registered field turns red if its key
     * is present and is reset otherwise. Error keys with no field are ignored.
     */
    public void showErrors(LinkedHashMap<String, String> errors){
        for(String key: fields.keySet()){
            Attribute attribute = keyAttributes.get(key);
            TextView field = fields.get(key);
            if (errors.keySet().contains(key)){
                setError(field, attribute, true);
            } else {
                setError(field, attribute, false);
            }
        }
    }

    private void setError (TextView field, Attribute attribute, boolean value){
        // The four paddings are captured before recoloring and written back at the end, so the
        // field keeps its insets.
        int bottom = field.getPaddingBottom();
        int top = field.getPaddingTop();
        int right = field.getPaddingRight();
        int left = field.getPaddingLeft();

        // A field added with addTextField and its kin has no attribute and takes the text colors.
        if (attribute == null || attribute.type.equals("text")){
            field.setTextColor(value ? Color.parseColor("#E65D5D") : Color.parseColor("#000000"));
            field.setHintTextColor(value ? Color.parseColor("#E65D5D") : Color.parseColor("#BBBBBB"));
        }
        else if (attribute.type.equals("select") || attribute.type.equals("radio")){
            field.setTextColor(value ? Color.parseColor("#E65D5D") : Color.parseColor("#454545"));
            field.setHintTextColor(value ? Color.parseColor("#E65D5D") : Color.parseColor("#454545"));
        }
        field.setPadding(left, top, right, bottom);
    }

    /**
     * Types other than text, select and radio return early, so they get no row and no map entries.
     * Radio uses the same dialog-based select row as select.
     */
    public void addAttribute(Attribute attribute) {
        TextView textView = null;

        if (attribute.type.equals("text")){
            textView = addTextField(attribute.title, "", attribute.description, attribute.key, attribute.required);
        }
        else if (attribute.type.equals("select")){
            // For select rows the description is passed as HTML link text rather than as a hint.
            textView = addSelectField(attribute.title, attribute.description, attribute.key, attribute.required, attribute.options);
        }
        else if (attribute.type.equals("radio")){
            textView = addSelectField(attribute.title, attribute.description, attribute.key, attribute.required, attribute.options);
        }
        else{
            return;
        }

        keyAttributes.put(attribute.key, attribute);
        attributeFields.put(attribute, textView);
        // Run after every add, so any attribute named in a dependsOn must be added before the
        // attributes that depend on it; otherwise the lookup at 106 finds nothing.
        enforceDependsOnConstraints();
    }

    // Shows an attribute's field only while every attribute it depends on has the required option selected;
    // hidden fields are cleared.
    private void enforceDependsOnConstraints(){
        ArrayList<Attribute> attributes = new ArrayList<>(attributeFields.keySet());
        // Order matters: a dependency hidden earlier in the pass has its text cleared, so a
        // dependent checked later sees the empty text and hides too. This cascade holds only if
        // Attribute's ordering puts dependencies first.
        Collections.sort(attributes);

        for(Attribute attribute: attributes){
            TextView textView = attributeFields.get(attribute);
            // The field's parent is toggled rather than the field, so whatever sits beside it in
            // that parent hides along with it.
            View parent = (View) textView.getParent();
            // Reset on every pass so a row hidden earlier reappears once its conditions hold
            // again.
            attribute.active = true;

            if (attribute.dependsOn != null){
                for(String key: attribute.dependsOn.keySet()){
                    String dependOnValue = attribute.dependsOn.get(key);
                    TextView dependOnTextView = attributeFields.get(keyAttributes.get(key));
                    // Example: dependsOn {"country":"us"} keeps the row active only while the
                    // country field's text maps back to "us"; the first dependency that does not
                    // match hides the row and ends the loop.
                    if (!dependOnValue.equals(keyAttributes.get(key).optionsValueToKey(dependOnTextView.getText().toString()))) {
                        attribute.active = false;
                        break;
                    }
                }
            }

            if (attribute.active){
                parent.setVisibility(ViewGroup.VISIBLE);
            }
            else {
                // Clearing also removes a select row's "(select)" placeholder, so a row shown
                // again displays empty text until an option is picked.
                textView.setText("");
                parent.setVisibility(ViewGroup.GONE);
            }
        }
    }

    /**
     * The map is built from a HashMap, so entry order is unspecified.
     */
    public Map<String, String> getAttributeRequestParams(){
        Map<String, String> params = new HashMap<>();

        for (Attribute attribute: attributeFields.keySet()) {
            String value;

            if (attribute.type.equals("select") || attribute.type.equals("radio")) {
                value = attribute.optionsValueToKey(attributeFields.get(attribute).getText().toString());
            }
            else{
                value = attributeFields.get(attribute).getText().toString();
            }

            // Empty values are left out, so hidden text rows, whose text was cleared, send
            // nothing.
            if (value.length() > 0){
                params.put(attribute.key, value);
            }
        }

        return params;
    }

    public void addTitle(String title) {
        // Inflating with attachToRoot false and then calling addView gives the row the container's
        // layout params and appends it exactly once.
        FormTitleBinding formTitleBinding = FormTitleBinding.inflate((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE), this.container, false);
        formTitleBinding.textFormTitle.setText(title);
        container.addView(formTitleBinding.getRoot());
    }

    public TextView addTextField(String textFieldTitle, String text, String textFieldHint, String key, boolean required){
        return addTextField(textFieldTitle, text, textFieldHint, key, required, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
    }

    public TextView addTextFieldCapWords(String textFieldTitle, String text, String textFieldHint, String key, boolean required){
        return addTextField(textFieldTitle, text, textFieldHint, key, required, InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
    }

    public TextView addNumericField(String textFieldTitle, String text, String textFieldHint, String key, boolean required){
        return addTextField(textFieldTitle, text, textFieldHint, key, required, InputType.TYPE_CLASS_NUMBER);
    }

    public TextView addEmailField(String textFieldTitle, String text, String textFieldHint, String key, boolean required){
        return addTextField(textFieldTitle, text, textFieldHint, key, required, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public TextView addPasswordField(String textFieldTitle, String text, String textFieldHint, String key, boolean required){
        return addTextField(textFieldTitle, text, textFieldHint, key, required, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Example: a title of "Name" with a null or empty hint shows "Name" as the hint.
     */
    private TextView addTextField(String textFieldTitle, String text, String textFieldHint, String key, boolean required, int inputType) {
        FormTextFieldBinding formTextFieldBinding = FormTextFieldBinding.inflate((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE), this.container, false);
        formTextFieldBinding.textTitle.setText(textFieldTitle);
        formTextFieldBinding.textField.setHint((textFieldHint != null && textFieldHint.length() > 0) ? textFieldHint : textFieldTitle);
        formTextFieldBinding.textField.setText(text);
        formTextFieldBinding.textField.setInputType(inputType);

        // Required only reveals the marker; nothing here checks that the field is filled.
        if (required) {
            formTextFieldBinding.textViewRequired.setVisibility(ViewGroup.VISIBLE);
        }
        fields.put(key, formTextFieldBinding.textField);
        container.addView(formTextFieldBinding.getRoot());

        return formTextFieldBinding.textField;
    }

    /**
     * keyValuesMap maps option keys to display values; the dialog shows only the values.
     */
    public TextView addSelectField(String selectFieldTitle, String link, String key, boolean required, HashMap<String, String> keyValuesMap){
        HashMap<String, String> valueKeysMap = new HashMap<>();
        for(String k: keyValuesMap.keySet()){
            valueKeysMap.put(keyValuesMap.get(k), k);
        }

        // The dialog lists values alphabetically, and the index it reports points into this sorted
        // array. Example: {"b":"Apple","a":"Zebra"} lists Apple then Zebra, so index 1 is Zebra.
        ArrayList<String> optionValues = new ArrayList<>(keyValuesMap.values());
        Collections.sort(optionValues);
        CharSequence[] optionsArray = optionValues.toArray(new CharSequence[optionValues.size()]);

        FormSelectFieldBinding formSelectFieldBinding =  FormSelectFieldBinding.inflate((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE), this.container, false);
        formSelectFieldBinding.textTitle.setText(selectFieldTitle);

        // The link is rendered from HTML and made clickable through LinkMovementMethod; a null or
        // empty link leaves the view at its layout visibility.
        if (link != null && link.length() > 0){
            formSelectFieldBinding.textLink.setText(Helpers.fromHtml(link));
            formSelectFieldBinding.textLink.setMovementMethod(LinkMovementMethod.getInstance());
            formSelectFieldBinding.textLink.setVisibility(ViewGroup.VISIBLE);
        }

        // Example: a title of "Color" shows "Color (select)" until an option is chosen.
        formSelectFieldBinding.selectField.setText(selectFieldTitle + " (select)");
        formSelectFieldBinding.selectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setItems(optionsArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field stores the display value, not the key; dependency checks and
                        // request params map it back. Dependents are then re-evaluated so they
                        // show or hide at once.
                        formSelectFieldBinding.selectField.setText(optionsArray[i]);
                        enforceDependsOnConstraints();
                    }
                });
                builder.show();
            }
        });
        fields.put(key, formSelectFieldBinding.selectField);
        container.addView(formSelectFieldBinding.getRoot());
        return formSelectFieldBinding.selectField;
    }

    /**
     * The key must have been added by one of the add methods; an unknown key gives a null lookup
     * and a NullPointerException.
     */
    public String getText(String key){
        return fields.get(key).getText().toString();
    }
}
