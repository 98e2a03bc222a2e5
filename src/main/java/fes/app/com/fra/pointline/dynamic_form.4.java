package fes.app.com.fra.pointline;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import fes.app.com.fra.Map.Config;
import fes.app.com.fra.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {

/**
 * Ids of mandatory "image" questions, one entry per ui call.
 */
private ArrayList image_array=new ArrayList();
/**
 * Ids of mandatory "multi-image" and "document" questions.
 */
private ArrayList mi_array=new ArrayList();
/**
 * Reassigned on every ui call. The listeners use their own final locals, never this field, so
 * building a later question does not change what an earlier question's listeners touch.
 */
LinearLayout ll;

/**
 * Set by the photo and PDF buttons just before their chooser opens, so it names the question whose
 * button was tapped last.
 */
private String question_temp_id;
private String question_temp_type;
/**
 * Answers keyed by question id. Listeners overwrite the entry on each change, so only the latest
 * answer per question is kept, and a question never answered has no key.
 */
HashMap<String, String> hm = new HashMap<String, String>();

/**
 * These flags are shared, not kept per question. Every listener of the matching type overwrites
 * them, so each holds the state of the most recently touched question of its kind: flag for
 * edittext and date, flag1 for spinner, flag_number for number and decimal, date_boolean for date.
 */
boolean flag,flag1,flag_number,date_boolean;
final Context context = this;

private String query_for_photos;

Button btn_cam;

ImageView imag_p ;

/**
 * Overwritten by every image, multi-image and document question as it is built. After the form is
 * built it holds the last such id, not the one being answered.
 */
String photo_question_id;
/**
 * Shared by every multi-select question and set only when OK is pressed. It is false only after a
 * mandatory multi-select is confirmed empty.
 */
boolean checked4;


/**
 * Builds the block for one question and appends it to color. que_id must be a decimal int string,
 * because it becomes the id of the block and of most views inside it; otherwise parseInt throws
 * before anything is added. mandatory, field, optn, conditions and dependency are compared,
 * searched or split without null checks, so none may be null. A type with no case adds nothing.
 */
public void ui(final String type, String optn,final String question,final String que_id, final String dependency, final LinearLayout color, LinearLayout.LayoutParams params, String s, String conditions, String s5, String field, final String mandatory){
    ll = new LinearLayout(this);
    ll.setOrientation(LinearLayout.VERTICAL);
    // Every show/hide step below finds a question by this id. color.findViewById returns the first
    // match in depth-first order, and a ViewGroup tests its own id before its children's, so the
    // match is this container. The second findViewById on it returns the container itself for the
    // same reason, so the whole question block changes visibility, not just one child.
    ll.setId(Integer.parseInt(que_id));
    // Shared by the input views of this call: full width, wrap height, with 10 px margins above
    // and below.
    LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    ll_params.setMargins(0, 10, 0, 10);

    // Matching is case-sensitive, and a null type throws NullPointerException.
    switch (type) {
        case "section":
            ll.setId(Integer.parseInt(que_id));
            TextView tv_section = new TextView(this);
            tv_section.setTextSize(25);
            tv_section.setId(Integer.parseInt(que_id));
            tv_section.setTextColor(Color.WHITE);
            tv_section.setBackgroundColor(Color.parseColor("#899191"));
            tv_section.setGravity(0x04);
            // Only the string "1" marks a question mandatory, which appends " *" to the label; any
            // other value counts as optional.
            if (mandatory.equals("1")) {
                tv_section.setText(question + " *");
            } else {
                tv_section.setText(question);
            }
            // Only the last setBackgroundResource on a view takes effect, so every block ends up
            // with border_for_spinner.
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(tv_section);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;
        case "label":
            ll.setId(Integer.parseInt(que_id));
            TextView tv_label = new TextView(this);
            tv_label.setTextSize(25);
            tv_label.setId(Integer.parseInt(que_id));
            tv_label.setTextColor(Color.WHITE);
            tv_label.setBackgroundColor(Color.parseColor("#899191"));
            tv_label.setGravity(0x04);
            if (mandatory.equals("1")) {
                tv_label.setText(question + " *");
            } else {
                tv_label.setText(question);
            }
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(tv_label);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;

        case "edittext":
            ll.setId(Integer.parseInt(que_id));

            ll.setId(Integer.parseInt(que_id));
            // An empty field gives a plain label. Otherwise the label sits beside an icon that
            // calls showInternetDialog with field.
            if (field.equals("")) {
                TextView question_e = new TextView(this);
                question_e.setTextSize(25);
                question_e.setTextColor(Color.parseColor("#d35400"));
                question_e.setId(Integer.parseInt(que_id));
                question_e.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_e.setText(question + " *");
                } else {
                    question_e.setText(question);
                }
                ll.addView(question_e);
            } else {
                // The second setLayoutParams replaces the first, so the row fills its parent with
                // weight 1.
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                TextView question_e = new TextView(this);
                question_e.setTextSize(25);
                question_e.setTextColor(Color.parseColor("#d35400"));
                question_e.setId(Integer.parseInt(que_id));
                question_e.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_e.setText(question + " *");
                } else {
                    question_e.setText(question);

                }

                question_e.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_e);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et = new EditText(this);
            et.setTextSize(23);
            et.setId(Integer.parseInt(que_id));
            // An optn outside these four keeps the EditText's default input type.
            switch (optn) {
                case "number":
                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "text":
                    et.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "number_decimal":
                    et.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;

                case "mobile":
                    et.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
            }
            ll.addView(et, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the empty string counts as missing; text made of spaces passes the
                    // mandatory check.
                    String flag_value=et.getText().toString();
                    // flag is shared with the other edittext and date questions, so it reflects
                    // only the field edited last.
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et.setError(null);
                            flag = true;

                        }else{
                            et.setError("Value required");
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                    // replaceAll reads "\\_" as an escaped underscore, so each single quote
                    // becomes "_": "it's" is stored as "it_s".
                    String rep = et.getText().toString().replaceAll("'", "\\_");
                    // Runs on every edit, empty text included, so clearing the field stores "" for
                    // this question.
                    hm.put(que_id, rep);
                    // show every question listed in the dependency
                    try {
                        ArrayList owr = new ArrayList();
                        // dependency "12delimit13" splits into "12" and "13". split takes a regex,
                        // but "delimit" has no special characters, so it matches literally. An
                        // empty dependency yields one empty string; parseInt then throws and the
                        // catch absorbs it on every keystroke.
                        List items = Arrays.asList(dependency.split("delimit"));
                        owr.addAll(items);
                        for (int l = 0; l<owr.size();l++){
                            String va = owr.get(l).toString();
                            // Visibility is only ever set to VISIBLE here, so clearing the text
                            // again does not hide the listed questions. A question not yet added
                            // to color is not found, and the resulting exception ends the loop for
                            // this edit.
                            View child_v = color.findViewById(Integer.parseInt(va));
                            View ll1_child_v = child_v.findViewById(Integer.parseInt(va));
                            ll1_child_v.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            break;


        case "text":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);
                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);

                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }

                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            // No listener is attached to this field, so its text is neither put into hm nor
            // checked for mandatory here.
            final EditText text_edit = new EditText(this);
            text_edit.setTextSize(25);
            text_edit.setId(Integer.parseInt(que_id));
            text_edit.setInputType(InputType.TYPE_CLASS_TEXT);
            ll.addView(text_edit);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;
        case "number":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {

                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et_num = new EditText(this);
            et_num.setTextSize(25);

            et_num.setId(Integer.parseInt(que_id));
            et_num.setInputType(InputType.TYPE_CLASS_NUMBER);

            ll.addView(et_num, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);


            // This watcher only tracks the mandatory state; the typed value is not put into hm by
            // it.
            et_num.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    // flag_number is shared with every number and decimal question.
                    String flag_value=et_num.getText().toString();

                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et_num.setError(null);
                            flag_number = true;

                        }else{
                            et_num.setError("Value required");
                            flag_number = false;
                        }
                    }else{
                        flag_number= true;
                    }

                }
            });
            break;
        case "decimal":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }

            final EditText et_num_4 = new EditText(this);
            et_num_4.setTextSize(25);

            et_num_4.setId(Integer.parseInt(que_id));

            // Allows a sign and a decimal point, e.g. "-12.5".
            et_num_4.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);


            ll.addView(et_num_4, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);


            et_num_4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                boolean ret = true;

                @Override
                public void afterTextChanged(Editable s) {
                    String flag_value=et_num_4.getText().toString();
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("")){
                            et_num_4.setError(null);
                            flag_number = true;

                        }else{
                            et_num_4.setError("Value required");
                            flag_number = false;
                        }
                    }else{
                        flag_number= true;
                    }
                }
            });
            break;
        case "mobile":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                ll.addView(question_t);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_t = new TextView(this);
                question_t.setTextSize(25);
                question_t.setTextColor(Color.parseColor("#d35400"));
                question_t.setId(Integer.parseInt(que_id));
                question_t.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_t.setText(question + " *");
                } else {
                    question_t.setText(question);

                }
                question_t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_t);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final EditText et_mobile = new EditText(this);
            et_mobile.setTextSize(25);

            et_mobile.setId(Integer.parseInt(que_id));
            et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);

            ll.addView(et_mobile, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            et_mobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }


                @Override
                public void afterTextChanged(Editable s) {
                    String number = et_mobile.getText().toString();
                    // Exactly ten digits with the first in 2 to 9: "9876543210" passes, while
                    // "0123456789" and "98765" fail.
                    if (!number.matches("^[2-9]{1}[0-9]{1}[0-9]{8}$")) {

                        // Only the error mark changes; the number is not put into hm and no flag
                        // is set by this watcher.
                        et_mobile.setError("Enter Valid Number");
                        // Focus is pulled back to this field after each edit that does not match.
                        et_mobile.requestFocus();
                    }
                }
            });
            break;
        //multi select
        case "multi-select":
            ll.setId(Integer.parseInt(que_id));
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {

                TextView question_ms = new TextView(this);
                question_ms.setTextSize(25);
                question_ms.setTextColor(Color.parseColor("#d35400"));
                question_ms.setId(Integer.parseInt(que_id));
                question_ms.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_ms.setText(question + " *");
                } else {
                    question_ms.setText(question);
                }

                ll.addView(question_ms);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_ms = new TextView(this);
                question_ms.setTextSize(25);
                question_ms.setTextColor(Color.parseColor("#d35400"));
                question_ms.setId(Integer.parseInt(que_id));
                question_ms.setBackgroundColor(Color.WHITE);

                if (mandatory.equals("1")) {
                    question_ms.setText(question + " *");
                } else {
                    question_ms.setText(question);
                }


                question_ms.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_ms);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }

            // Options are "#"-separated: "Rice#Wheat#Maize" gives three choices, and an empty optn
            // gives one empty choice.
            final String[] array = optn.split("#");

            RelativeLayout relativeLayout = new RelativeLayout(this);
            final TextView textView = new TextView(this);

            textView.setTop(10);
            textView.setText("Select Answer");
            textView.setTextSize(25);
            relativeLayout.addView(textView, ll_params);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(dynamic_form.this);
                    builder.setTitle(question);
                    // A new all-false array is created each time, so the dialog always opens with
                    // nothing ticked, and confirming replaces the earlier selection rather than
                    // adding to it.
                    builder.setMultiChoiceItems(array, new boolean[array.length],
                            new DialogInterface.OnMultiChoiceClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which,
                                                    boolean isChecked) {
                                }

                            });
                    // "OK" is attached to the negative button and "Cancel" to the positive one; OK
                    // is the one that confirms the selection.
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Checked items are joined by "," in list order: ticking the first and
                            // third of "Rice#Wheat#Maize" gives "Rice,Maize".
                            StringBuilder selectedBuilder = new StringBuilder();
                            ListView listView = ((AlertDialog) dialog).getListView();
                            if (listView.isItemChecked(listView.getCount() - 1)) {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    boolean checked = listView.isItemChecked(i);
                                    if (checked) {
                                        if (selectedBuilder.length() > 0) {
                                            selectedBuilder.append(",");
                                        }
                                        selectedBuilder.append(listView.getItemAtPosition(i));
                                    }
                                }
                            } else {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    boolean checked = listView.isItemChecked(i);
                                    if (checked) {
                                        if (selectedBuilder.length() > 0) {
                                            selectedBuilder.append(",");
                                        }
                                        selectedBuilder.append(listView.getItemAtPosition(i));
                                    }
                                }
                            }
                            if( mandatory.equals("1")){
                                if(selectedBuilder.toString().trim().equals("")){
                                    textView.setText("Select Answer");
                                    selectedBuilder.setLength(0);
                                    // A mandatory question confirmed with nothing ticked clears
                                    // checked4 but leaves any earlier hm entry and the condition
                                    // target as they were.
                                    checked4=false;
                                }else{
                                    textView.setText(selectedBuilder);
                                    textView.setTextColor(Color.BLACK);
                                    String rep = selectedBuilder.toString().replaceAll("'", "\\_");
                                    hm.put(que_id, selectedBuilder.toString());
                                    checked4=true;
                                    String multi_selected=String.valueOf(selectedBuilder);
                                    // condition is "<question id>#<answer>": show that question when the answer is selected
                                    try {
                                        // Without "#" no condition runs. With it, index 0 is the
                                        // question to toggle and index 1 the answer that shows it.
                                        if(conditions.contains("#")){
                                            String[] condition_array = conditions.split("#");
                                            String p_condition= condition_array[0];
                                            String p_condition_val = condition_array[1];
                                            // contains is a substring test on the joined text.
                                            // Condition value "Rice" matches "Rice,Maize", and it
                                            // also matches a single option such as "Brown Rice".
                                            if(multi_selected.contains(p_condition_val)){
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }else{
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.GONE);
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                // An optional question confirmed empty keeps its earlier hm entry,
                                // and checked4 stays true.
                                if(selectedBuilder.toString().trim().equals("")){
                                    textView.setText("Select Answer");
                                    selectedBuilder.setLength(0);
                                    checked4=true;
                                }else{
                                    textView.setText(selectedBuilder);
                                    textView.setTextColor(Color.BLACK);
                                    String rep = selectedBuilder.toString().replaceAll("'", "\\_");
                                    hm.put(que_id, rep.toString());
                                    checked4=true;
                                    String multi_selected=String.valueOf(selectedBuilder);
                                    try {
                                        if(conditions.contains("#")){
                                            String[] condition_array = conditions.split("#");
                                            String p_condition= condition_array[0];
                                            String p_condition_val = condition_array[1];
                                            if(multi_selected.contains(p_condition_val)){
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }else{
                                                View child = color.findViewById(Integer.parseInt(p_condition));
                                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                                ll1_child.setVisibility(View.GONE);
                                            }

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                checked4=true;
                            }
                        }
                    });
                    // Cancel only resets the caption; hm, checked4 and the condition target keep
                    // their last values.
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setText("Select Answer");
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            ll.addView(relativeLayout, ll_params);

            // A 1 px grey line under the picker.
            LinearLayout grayUnderLine = new LinearLayout(context);
            grayUnderLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            grayUnderLine.setBackgroundColor(getResources().getColor(R.color.grey));
            ll.addView(grayUnderLine);

            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        // No listener is attached to the boxes, so this code puts nothing into hm for checkbox
        // questions. The block keeps the id set at the top of ui.
        case "checkbox":
            TextView question_cb = new TextView(this);
            question_cb.setTextSize(25);
            question_cb.setId(Integer.parseInt(que_id));
            question_cb.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                question_cb.setText(question + " *");
            } else {
                question_cb.setText(question);

            }

            ll.addView(question_cb);
            final List items_checkbox = Arrays.asList(optn.split("#"));
            final ArrayList<String> olist = new ArrayList<String>();
            olist.addAll(items_checkbox);

            for (int j = 0; j < olist.size(); j++) {
                final CheckBox chkbox = new CheckBox(this);
                chkbox.setText(String.valueOf(olist.get(j)));
                chkbox.setTextSize(25);
                ll.addView(chkbox);
            }
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //yesno
        case "yesno":
            ll.setId(Integer.parseInt(que_id));
            // The choices are fixed to "Yes" and "No" whatever optn holds, so conditions must name
            // those exact strings.
            final String optn_1 = "Yes" + "#" + "No";


            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_yesno = new TextView(this);
                question_yesno.setTextSize(25);
                question_yesno.setTextColor(Color.parseColor("#d35400"));
                question_yesno.setId(Integer.parseInt(que_id));
                question_yesno.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_yesno.setText(question + " *");
                } else {
                    question_yesno.setText(question);

                }
                ll.addView(question_yesno);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                TextView question_yesno = new TextView(this);
                question_yesno.setTextSize(25);
                question_yesno.setTextColor(Color.parseColor("#d35400"));
                question_yesno.setId(Integer.parseInt(que_id));
                question_yesno.setBackgroundColor(Color.WHITE);
                question_yesno.setText(question);

                question_yesno.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_yesno);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            final RadioGroup rg_yesno = new RadioGroup(this);
            rg_yesno.setId(Integer.parseInt(que_id));
            final ArrayList<String> olist_yesno = new ArrayList<String>();
            // Always true for the fixed string above.
            if (optn_1.length() != 0) {
                final List items_yesno = Arrays.asList(optn_1.split("#"));
                olist_yesno.addAll(items_yesno);
                for (int j = 0; j < olist_yesno.size(); j++) {
                    RadioButton rb_yesno = new RadioButton(this);
                    rb_yesno.setText(olist_yesno.get(j).toString());
                    rb_yesno.setTextSize(25);
                    rg_yesno.addView(rb_yesno, ll_params);
                }
                rg_yesno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonID;
                        RadioButton radioButton;
                        // Reads the group's checked button rather than checkedId; after a tap both
                        // name the button just checked.
                        radioButtonID = group.getCheckedRadioButtonId();
                        radioButton = (RadioButton) group.findViewById(radioButtonID);
                        String result = radioButton.getText().toString();

                        // condition is "<question ids, comma separated>#<answer>" or "<question id>#<answer>"
                        try {
                            // Example "12,13#Yes": "Yes" shows 12 and 13, and "No" hides both.
                            // Without a comma, "12#Yes" toggles only 12. Empty conditions throws
                            // on index 1 and is caught.
                            if(conditions.contains(",")){
                                String[] condition_array = conditions.split("#");
                                String p_condition= condition_array[0];
                                String p_condition_val = condition_array[1];
                                List items_multicondition = Arrays.asList(p_condition.split(","));
                                ArrayList<String> olist_multicondition = new ArrayList<String>();
                                olist_multicondition.addAll(items_multicondition);
                                for (int l1 = 0; l1<olist_multicondition.size();l1++){
                                    if(result.equals(p_condition_val)){
                                        for (int l = 0; l<olist_multicondition.size();l++) {
                                            String multi_condition_va = olist_multicondition.get(l).toString();
                                            View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                            View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                            ll1_child.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        for (int l = 0; l<olist_multicondition.size();l++) {
                                            String multi_condition_va = olist_multicondition.get(l).toString();
                                            View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                            View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                            ll1_child.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            }else{
                                String[] condition_array = conditions.split("#");
                                String p_condition= condition_array[0];
                                String p_condition_val = condition_array[1];
                                if(result.equals(p_condition_val)){
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.VISIBLE);
                                }else{
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored after the condition step and outside its try, so the answer is
                        // recorded even when conditions cannot be parsed or a target is missing.
                        String rep = result.replaceAll("'", "\\_");
                        hm.put(que_id, rep);

                    }


                });
            }
            setMargins(rg_yesno, 0, 0, 0, 10);
            ll.addView(rg_yesno, ll_params);

            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        //radio
        case "radio":
            ll.setId(Integer.parseInt(que_id));

            if (field.equals("")) {
                TextView question_r = new TextView(this);
                question_r.setTextSize(25);
                question_r.setTextColor(Color.parseColor("#d35400"));
                question_r.setId(Integer.parseInt(que_id));
                question_r.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_r.setText(question + " *");
                } else {
                    question_r.setText(question);

                }


                ll.addView(question_r);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_r = new TextView(this);
                question_r.setTextSize(25);
                question_r.setTextColor(Color.parseColor("#d35400"));
                question_r.setId(Integer.parseInt(que_id));
                question_r.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_r.setText(question + " *");
                } else {
                    question_r.setText(question);

                }
                question_r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_r);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }


            final RadioGroup rg = new RadioGroup(this);
            rg.setId(Integer.parseInt(que_id));
            final ArrayList<String> olist_radio = new ArrayList<String>();
            // An empty optn gives a group with no buttons and no listener.
            if (optn.length() != 0) {
                final List items_radio = Arrays.asList(optn.split("#"));
                olist_radio.addAll(items_radio);
                for (int j = 0; j < olist_radio.size(); j++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setText(olist_radio.get(j).toString());
                    rb.setTextSize(25);
                    rg.addView(rb, ll_params);
                }

                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int radioButtonID;
                        RadioButton radioButton;
                        radioButtonID = group.getCheckedRadioButtonId();
                        radioButton = (RadioButton) group.findViewById(radioButtonID);
                        String s = radioButton.getText().toString();

                        // dependency is "<answer>,<question ids separated by delimit>" entries separated by "/"
                        try {
                            // The format is chosen by testing conditions, but the answers and ids
                            // are read from dependency. When conditions holds no "delimit", the
                            // single "<question id>#<answer>" format below is used instead.
                            if (conditions.contains("delimit")) {
                                // Example: dependency "Yes,12delimit13/No,14". Answer "Yes" shows
                                // 12 and 13 and hides 14, "No" hides 12 and 13 and shows 14, and
                                // any other answer hides all three. Entries are applied in order,
                                // so when one id appears in two entries the later entry wins.
                                List items_multicondition = Arrays.asList(dependency.split("/"));
                                ArrayList<String> olist_multicondition = new ArrayList<String>();
                                olist_multicondition.addAll(items_multicondition);
                                for (int l1 = 0; l1 < olist_multicondition.size(); l1++) {
                                    String multi_condition_va = olist_multicondition.get(l1).toString();
                                    // An entry without a comma throws on condition_array[1]. The
                                    // whole loop sits in one try, so the entries after it are
                                    // skipped for that change.
                                    String[] condition_array = multi_condition_va.split(",");
                                    String value_multicondition_parentid = condition_array[0];
                                    ArrayList<String> olist_multicondition_childids = new ArrayList<String>();
                                    String value_multicondition_childid = condition_array[1];
                                    // A child part with "delimit" lists several ids, as in
                                    // "12delimit13"; without it the part is one id, as in "14".
                                    if ((value_multicondition_childid.contains("delimit"))) {
                                        List items_multicondition_childids = Arrays.asList(value_multicondition_childid.split("delimit"));
                                        olist_multicondition_childids.addAll(items_multicondition_childids);
                                        if (s.equals(value_multicondition_parentid)) {
                                            for (int i = 0; i < olist_multicondition_childids.size(); i++) {
                                                String single_multi_condition_childids = olist_multicondition_childids.get(i).toString();
                                                View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                ll1_child.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            for (int k = 0; k < olist_multicondition_childids.size(); k++) {
                                                String single_multi_condition_childids = olist_multicondition_childids.get(k).toString();
                                                View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                                ll1_child.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        String single_multi_condition_childids = value_multicondition_childid;
                                        if (s.equals(value_multicondition_parentid)) {
                                            View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            ll1_child.setVisibility(View.VISIBLE);
                                        } else {
                                            View child = color.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            View ll1_child = child.findViewById(Integer.parseInt(single_multi_condition_childids));
                                            ll1_child.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                String[] condition_array = conditions.split("#");
                                String p_condition = condition_array[0];
                                String p_condition_val = condition_array[1];
                                if (s.equals(p_condition_val)) {
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.VISIBLE);
                                } else {
                                    View child = color.findViewById(Integer.parseInt(p_condition));
                                    View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                    ll1_child.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // As with yes/no, the answer is stored whether or not the condition step
                        // succeeded.
                        String rep = s.replaceAll("'", "\\_");
                        hm.put(que_id, rep);

                    }


                });
            }
            ll.setBackgroundResource(R.drawable.border_for_forms);
            ll.addView(rg, ll_params);
            setMargins(rg, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        //multi-image

        case "multi-image":

            final GridView gv = new GridView(getApplicationContext());

            ll.setId(Integer.parseInt(que_id));

            TextView cam_image__mi = new TextView(this);
            cam_image__mi.setTextSize(25);
            cam_image__mi.setTextColor(Color.parseColor("#d35400"));
            cam_image__mi.setId(Integer.parseInt(que_id));
            cam_image__mi.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                cam_image__mi.setText(question + " *");
                mi_array.add(que_id);
                System.out.println(mi_array.toString()+"added to multiarray");
            } else {
                cam_image__mi.setText(question);
            }
            ll.addView(cam_image__mi);
            gv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The grid shows five images per row.
            gv.setNumColumns(5);
            gv.setVerticalScrollBarEnabled(true);
            try {
                ll.addView(gv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            photo_question_id = que_id;
            //image capture
            ImageView imag_mi = new ImageView(getApplicationContext());

            // Preview height is 150 px.
            LinearLayout.LayoutParams imgview_mi = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
            imag_mi.setLayoutParams(imgview_mi);

            ll.addView(imag_mi);

            Button btn_cam_mi = new Button(this);
            ll.addView(btn_cam_mi);
            btn_cam_mi.setText("Add photo");
            btn_cam_mi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    question_temp_id = que_id;
                    // SQLCipher's native libraries have to be loaded before any database is
                    // opened.
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
                    if (databaseFile.exists() == false) {
                        databaseFile.mkdirs();
                    }
                    SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                    String SQL_GET_BLOCK = "SELECT * FROM photo_description WHERE  formid='999' AND question_id='" + que_id + "'";
                    query_for_photos = SQL_GET_BLOCK;
                    showInternetDialog1("From where you want to add image?", que_id, gv, type, btn_cam_mi);

                }
            });
            setMargins(btn_cam_mi, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //image
        case "image":
            ll.setId(Integer.parseInt(que_id));

            TextView cam_image_ = new TextView(this);
            cam_image_.setTextSize(25);
            cam_image_.setTextColor(Color.parseColor("#d35400"));
            cam_image_.setId(Integer.parseInt(que_id));
            cam_image_.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                cam_image_.setText(question + " *");
            } else {
                cam_image_.setText(question);

            }
            ll.addView(cam_image_);


            photo_question_id = que_id;
            if (mandatory.equals("1")) {
                image_array.add(que_id);
            }
            //image capture
            final ImageView imag = new ImageView(getApplicationContext());



            LinearLayout.LayoutParams imgview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150);
            imag.setLayoutParams(imgview);
            ll.addView(imag);

            Button btn_cam = new Button(this);
            ll.addView(btn_cam);
            btn_cam.setText("Add photo");
            btn_cam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // question_temp_type is set only by single-image questions.
                    question_temp_id = que_id;
                    question_temp_type = type;
                    showInternetDialog1("From where you want to add image?", que_id, imag, type, btn_cam);

                }
            });
            setMargins(btn_cam, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;

        //document
        //add pdf button
        case "document":

            TextView doc_q = new TextView(this);
            doc_q.setTextSize(25);
            doc_q.setTextColor(Color.parseColor("#d35400"));
            doc_q.setId(Integer.parseInt(que_id));
            doc_q.setBackgroundColor(Color.WHITE);
            if (mandatory.equals("1")) {
                doc_q.setText(question + " *");
                mi_array.add(que_id);
                System.out.println(mi_array.toString() +"added to multiarray");
            } else {
                doc_q.setText(question);
            }
            ll.addView(doc_q);

            photo_question_id = que_id;
            //doc capture
            final TextView txt_pdf = new TextView(this);
            // The text view and button share the question id, like the other views in the block.
            txt_pdf.setId(Integer.parseInt(que_id));
            ll.addView(txt_pdf);
            setMargins(txt_pdf, 0, 0, 0, 10);

            final Button btn_pdf = new Button(this);
            btn_pdf.setId(Integer.parseInt(que_id));
            ll.addView(btn_pdf);
            btn_pdf.setText("Add PDF");
            btn_pdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    question_temp_id = que_id;

                    net.sqlcipher.database.SQLiteDatabase.loadLibs(getApplicationContext());
                    File databaseFile = getDatabasePath("dynamic_question_fra_tool.db");
                    if (databaseFile.exists() == false) {
                        databaseFile.mkdirs();
                    }
                    String SQL_GET_BLOCK = "SELECT * FROM photo_description WHERE  formid='999' AND question_id='" + que_id + "'";
                    SQLiteDatabase db_for_grid = SQLiteDatabase.openOrCreateDatabase(databaseFile, Config.pragma_key(getApplicationContext()), null);
                    db_for_grid.rawQuery(SQL_GET_BLOCK, null);
                    // The request code follows the button text: 1234 while it still reads "Add
                    // PDF", 1235 once the text has been changed.
                    if (btn_pdf.getText().equals("Add PDF")) {
                        browseDocuments(1234,txt_pdf, btn_pdf);
                    }else{
                        browseDocuments(1235, txt_pdf, btn_pdf);
                    }

                }

            });

            setMargins(btn_pdf, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);
            break;


        case "date":
            ll.setId(Integer.parseInt(que_id));

            TextView date_ll = new TextView(this);
            date_ll.setTextSize(25);
            date_ll.setTextColor(Color.parseColor("#d35400"));
            date_ll.setId(Integer.parseInt(que_id));
            date_ll.setBackgroundColor(Color.WHITE);

            if (mandatory.equals("1")) {
                date_ll.setText(question + " *");
            } else {
                date_ll.setText(question);

            }
            ll.addView(date_ll);


            LinearLayout card_date = new LinearLayout(context);
            card_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            card_date.setOrientation(LinearLayout.HORIZONTAL);
            card_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            final TextView date_show_ = new TextView(this);
            date_show_.setTextSize(25);

            date_show_.setTextColor(Color.parseColor("#FFFFFF"));
            date_show_.setId(Integer.parseInt(que_id));
            date_show_.setBackgroundColor(Color.parseColor("#d35400"));
            // "Select date" stands for no date chosen. The validation checks compare against this
            // exact string, so it has to stay the same in the watcher below.
            date_show_.setText("Select date");
            date_show_.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

            final ImageView img_date = new ImageView(context);
            LinearLayout.LayoutParams img_for_date = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

            setMargins(card_date, 0, 10, 0, 0);
            card_date.addView(date_show_);
            ll.addView(card_date);

            //flag check
            String val_type=date_show_.getText().toString();

            // The text was just set to "Select date", so this gives false for a mandatory question
            // and true otherwise; onDateSet later sets it true.
            if(val_type.equals("Select date") && mandatory.equals("1")){
                date_boolean=false;
            }else{
                date_boolean=true;
            }
            // Kept across picks, so the picker reopens on the last chosen date; the first time it
            // opens on the current date.
            final Calendar myCalendar = Calendar.getInstance();
            DialogInterface.OnCancelListener dateCancelListener =
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                            date_show_.setText("Select date");
                        }
                    };

            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    // monthOfYear is zero-based, just like Calendar.MONTH, so it is stored without
                    // adjustment.
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Day and month are zero-padded: day 5 of the third month prints as "05/03/"
                    // followed by the four-digit year. Locale.US keeps the digits ASCII whatever
                    // the device locale is.
                    String myFormat = "dd/MM/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    date_show_.setText(sdf.format(myCalendar.getTime()));
                    String dte = date_show_.getText().toString();
                    // hm receives the date only here, when one is picked; the text watcher below
                    // updates flag only.
                    hm.put(que_id,dte);
                    date_boolean=true;

                }
            };

            date_show_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new DatePickerDialog(dynamic_form.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                }
            });



            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            // All three callbacks apply the same rule. afterTextChanged runs last, so it leaves
            // flag matching the final text.
            date_show_.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if( mandatory.equals("1")){
                        String val_type=date_show_.getText().toString();
                        if(!val_type.equals("Select date")){
                            flag= true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if( mandatory.equals("1")){
                        String val_type=date_show_.getText().toString();
                        if(!val_type.equals("Select date")){
                            flag= true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                    String flag_value=date_show_.getText().toString();
                    if( mandatory.equals("1")){
                        if(!flag_value.equals("Select date")){
                            flag = true;

                        }else{
                            flag = false;
                        }
                    }else{
                        flag= true;
                    }

                }
            });




            break;
        case "spinner":
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_sp = new TextView(this);
                question_sp.setTextSize(25);
                question_sp.setTextColor(Color.parseColor("#d35400"));
                question_sp.setId(Integer.parseInt(que_id));
                question_sp.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sp.setText(question + " *");
                } else {
                    question_sp.setText(question);

                }

                ll.addView(question_sp);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                TextView question_sp = new TextView(this);
                question_sp.setTextSize(25);
                question_sp.setTextColor(Color.parseColor("#d35400"));
                question_sp.setId(Integer.parseInt(que_id));
                question_sp.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sp.setText(question + " *");
                } else {
                    question_sp.setText(question);

                }

                question_sp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_sp);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            // Same "#"-separated option list; an empty optn gives a single empty item.
            ArrayList<String> olist_sp = new ArrayList<String>(Arrays.asList(optn.split("#")));
            final ArrayAdapter aa_sp = new ArrayAdapter(this, R.layout.dropdown, olist_sp);
            aa_sp.setDropDownViewResource(R.layout.simple_dropdown_item_1line);
            final Spinner spin_sp = new Spinner(this);
            spin_sp.setId(Integer.parseInt(que_id));
            spin_sp.setBackgroundResource(R.drawable.border_for_spinner);
            spin_sp.setAdapter(new NothingSelectedSpinnerAdapter(
                    aa_sp, R.layout.nothing_selected, this));
            spin_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // flag1 is shared by every spinner, so it reflects only the spinner
                        // changed last.
                        if( mandatory.equals("1")){
                            if ((spin_sp != null) && (spin_sp.getSelectedItem() != null)) {
                                String sel_spinner = spin_sp.getSelectedItem().toString();
                                // An empty selected item leaves both flag1 and hm unchanged.
                                if (!sel_spinner.equals("")) {
                                    flag1 = true;
                                    String rep = sel_spinner.replaceAll("'", "\\_");
                                    hm.put(que_id,rep);
                                }
                            } else {
                                // On a mandatory spinner, only a null selection clears flag1.
                                flag1=false;
                            }
                        }else{
                            flag1= true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception in the mandatory step skips the condition step for this
                        // selection.
                        return;
                    }
                    // show or hide the questions named in the condition
                    try {
                        // A null selection makes toString throw here, and the empty catch below
                        // leaves every visibility as it was.
                        String s_spinner = spin_sp.getSelectedItem().toString();
                        // The comma test runs first, so a conditions string holding both a comma
                        // and " delimit " is parsed as "<ids, comma separated>#<answer>".
                        if (conditions.contains(",")) {
                            String[] condition_array = conditions.split("#");
                            String p_condition = condition_array[0];
                            String p_condition_val = condition_array[1];
                            List items_multicondition = Arrays.asList(p_condition.split(","));
                            ArrayList<String> olist_multicondition = new ArrayList<String>();
                            olist_multicondition.addAll(items_multicondition);
                            for (int l1 = 0; l1 < olist_multicondition.size(); l1++) {
                                if (s_spinner.equals(p_condition_val)) {
                                    for (int l = 0; l < olist_multicondition.size(); l++) {
                                        String multi_condition_va = olist_multicondition.get(l).toString();
                                        View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                        View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                        ll1_child.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    for (int l = 0; l < olist_multicondition.size(); l++) {
                                        String multi_condition_va = olist_multicondition.get(l).toString();
                                        View child = color.findViewById(Integer.parseInt(multi_condition_va));
                                        View ll1_child = child.findViewById(Integer.parseInt(multi_condition_va));
                                        ll1_child.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if(conditions.contains(" delimit ")) {
                            // Entries of the form "<question id>#<answer>" are joined by " delimit
                            // " with spaces, e.g. "12#Yes delimit 14#No": selecting "Yes" shows 12
                            // and hides 14. Only the space-padded separator selects this branch; a
                            // bare "delimit" falls through to the single-condition branch.
                            final ArrayList<String> h_arrays = new ArrayList<>(Arrays.asList(conditions.split(" delimit ")));
                            {
                                for(int k=0;k<h_arrays.size();k++){
                                    final ArrayList<String> cond =new ArrayList<>(Arrays.asList(String.valueOf(h_arrays.get(k)).split("#")));

                                    // parent_id holds the question id to toggle and child_id the
                                    // answer that shows it.
                                    String parent_id=cond.get(0).toString();
                                    String child_id=cond.get(1).toString();

                                    ArrayList<String> olist_multichild_condition =new ArrayList<String>(Arrays.asList(parent_id.split("delimit")));
                                    if (s_spinner.equals(child_id)) {

                                        View child = color.findViewById(Integer.parseInt(parent_id));
                                        View ll1_child = child.findViewById(Integer.parseInt(parent_id));
                                        ll1_child.setVisibility(View.VISIBLE);

                                    } else {
                                        View child = color.findViewById(Integer.parseInt(parent_id));
                                        View ll1_child = child.findViewById(Integer.parseInt(parent_id));
                                        ll1_child.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // Example: "12#Yes" shows question 12 when "Yes" is selected and hides
                            // it for any other choice. Empty conditions splits into one element,
                            // so reading index 1 throws and nothing changes.
                            String[] condition_array = conditions.split("#");
                            String p_condition = condition_array[0];
                            String p_condition_val = condition_array[1];
                            ArrayList<String> olist_multichild_condition =new ArrayList<String>(Arrays.asList(p_condition.split("delimit")));
                            if (s_spinner.equals(p_condition_val)) {
                                View child = color.findViewById(Integer.parseInt(p_condition));
                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                ll1_child.setVisibility(View.VISIBLE);
                            } else {
                                View child = color.findViewById(Integer.parseInt(p_condition));
                                View ll1_child = child.findViewById(Integer.parseInt(p_condition));
                                ll1_child.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Clears flag1 for any spinner, mandatory or not.
                    flag1 = false;

                }
            });
            ll.addView(spin_sp, ll_params);

            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);

            color.addView(ll, params);
            break;


        case "signature":
            ll.setId(Integer.parseInt(que_id));
            if (field.equals("")) {
                TextView question_sign = new TextView(this);
                question_sign.setTextSize(25);
                question_sign.setTextColor(Color.parseColor("#d35400"));
                question_sign.setId(Integer.parseInt(que_id));
                question_sign.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sign.setText(question + " *");
                } else {
                    question_sign.setText(question);

                }

                ll.addView(question_sign);
            } else {
                LinearLayout linear_elements = new LinearLayout(context);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linear_elements.setOrientation(LinearLayout.HORIZONTAL);
                linear_elements.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                TextView question_sign = new TextView(this);
                question_sign.setTextSize(25);
                question_sign.setTextColor(Color.parseColor("#d35400"));
                question_sign.setId(Integer.parseInt(que_id));
                question_sign.setBackgroundColor(Color.WHITE);
                if (mandatory.equals("1")) {
                    question_sign.setText(question + " *");
                } else {
                    question_sign.setText(question);
                }
                question_sign.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1));

                final ImageView img = new ImageView(context);
                img.setBackgroundResource(R.drawable.i_ic);
                LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.9);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showInternetDialog(field);
                    }
                });

                linear_elements.addView(question_sign);
                linear_elements.addView(img);
                ll.addView(linear_elements);
            }
            Button b = new Button(this);

            b.setId(Integer.parseInt(que_id));
            b.setText("Attach signature");
            // The text was set just above, so only the enabling branch runs.
            if (!b.getText().equals("Attach signature")) {
                b.setEnabled(false);
            }
            if (b.getText().equals("Attach signature")) {
                b.setEnabled(true);
            }
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    getsignature(b, que_id, mandatory);
                }

            });
            ll.addView(b, ll_params);
            setMargins(ll, 0, 0, 0, 10);
            ll.setBackgroundResource(R.drawable.border_for_spinner);
            color.addView(ll, params);

            break;

        //formname

        case "formname":

            // Adds nothing; the container made at the top of ui is left unattached.
            break;
    }

}
}
