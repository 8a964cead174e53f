/*
 * Builds a Form inside a bare activity, adds three attributes read from JSON and an email field,
 * and checks the request parameters the form gives back and the text colours that showErrors sets
 * on each field.
 */
package com.zalmebex.btc.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Attribute;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Rules of J11: what the attributes form sends and which fields it marks as wrong. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
    @Test
    public void formSendsOptionKeysAndMarksOnlyNamedFields() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout container = new LinearLayout(activity);
        Form form = new Form(activity, container);
        form.addAttribute(new Attribute(new JSONObject("{id:1,order:1,key:department,title:Department,type:select,"
                + "required:true,editable:true,options:{sales:Sales,ops:Operations,it:IT}}")));
        form.addAttribute(new Attribute(new JSONObject("{id:2,order:2,key:postcode,title:Postcode,type:text,required:false,editable:true}")));
        form.addAttribute(new Attribute(new JSONObject("{id:3,order:3,key:x,title:X,type:checkbox,required:false,editable:true}")));
        // Three attributes give two rows: the checkbox attribute adds no view to the container.
        assertEquals(2, container.getChildCount());
        TextView select = container.getChildAt(0).findViewById(R.id.selectField);
        TextView text = container.getChildAt(1).findViewById(R.id.textField);
        // The email field is added apart from the attributes, but showErrors still marks it under
        // its key, email.
        TextView email = form.addEmailField("Email", "", null, "email", true);

        // The unpicked placeholder and the empty text are not sent.
        assertEquals(Map.of(), form.getAttributeRequestParams());

        // Options are listed by label (IT, Operations, Sales); the label picked is sent as its key.
        select.performClick();
        // With the labels sorted as IT, Operations, Sales, item 1 is Operations, so the department
        // is sent as ops.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        text.setText("LS1 4AP");
        assertEquals(Map.of("department", "ops", "postcode", "LS1 4AP"), form.getAttributeRequestParams());

        LinkedHashMap<String, String> errors = new LinkedHashMap<>();
        errors.put("postcode", "The postcode is invalid.");
        errors.put("email", "The email is invalid.");
        form.showErrors(errors);
        assertEquals(Color.parseColor("#E65D5D"), text.getCurrentTextColor());
        assertEquals(Color.parseColor("#E65D5D"), email.getCurrentTextColor());
        // The select field is not named in the errors, so it keeps its normal colour.
        assertEquals(Color.parseColor("#454545"), select.getCurrentTextColor());
        // An empty error map clears earlier marks, and the postcode text goes back to black.
        form.showErrors(new LinkedHashMap<>());
        assertEquals(Color.BLACK, text.getCurrentTextColor());
    }
}
