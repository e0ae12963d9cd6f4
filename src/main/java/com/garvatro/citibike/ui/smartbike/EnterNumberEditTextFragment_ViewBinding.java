/*
 * Connects the fragment's five number fields to its handler methods, and undoes those connections.
 * The constructor looks up each field by id and stores it on the fragment. It then attaches an
 * editor-action listener, a focus listener and a text watcher, each of which forwards to the
 * fragment's onNumberAction, onFocusChanged or afterTextChanged. The view and the watcher for each
 * field are kept here, so that unbind can detach exactly those listeners and then clear the
 * fragment's fields.
 */
package com.garvatro.citibike.ui.smartbike;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvatro.citibike.R;

public final class EnterNumberEditTextFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private EnterNumberEditTextFragment target;

  /**
   * removeTextChangedListener removes only the instance that was added, so each field's watcher
   * object is kept alongside its view until unbind.
   */
  private View number1View;
  private TextWatcher number1TextWatcher;

  private View number2View;
  private TextWatcher number2TextWatcher;

  private View number3View;
  private TextWatcher number3TextWatcher;

  private View number4View;
  private TextWatcher number4TextWatcher;

  private View number5View;
  private TextWatcher number5TextWatcher;

  /**
   * findRequiredView throws if the id is absent from source, using the description string in its
   * message. castView throws if the view found is not an EditText.
   */
  public EnterNumberEditTextFragment_ViewBinding(final EnterNumberEditTextFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number1, "field 'number1EditText', method 'onNumberAction', method 'onFocusChanged', and method 'afterTextChanged'");
    target.number1EditText = Utils.castView(view, R.id.number1, "field 'number1EditText'", EditText.class);
    number1View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The fragment's return value becomes the listener result. Returning true tells the TextView
      // the action was handled.
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNumberAction(actionId);
      }
    });
    // The focused view is passed along, so the one handler shared by all five fields can tell
    // which field changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    // The fragment's afterTextChanged is called from onTextChanged, so it runs during the change
    // rather than after it. castParam casts the CharSequence to Editable and throws if it is not
    // one. The other two callbacks do nothing.
    number1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(number1TextWatcher);
    // The second field is wired the same way as the first, with its own watcher instance, so that
    // unbind can remove it separately.
    view = Utils.findRequiredView(source, R.id.number2, "field 'number2EditText', method 'onNumberAction', method 'onFocusChanged', and method 'afterTextChanged'");
    target.number2EditText = Utils.castView(view, R.id.number2, "field 'number2EditText'", EditText.class);
    number2View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNumberAction(actionId);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    number2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(number2TextWatcher);
    // The third field is wired the same way, with its own stored view and watcher.
    view = Utils.findRequiredView(source, R.id.number3, "field 'number3EditText', method 'onNumberAction', method 'onFocusChanged', and method 'afterTextChanged'");
    target.number3EditText = Utils.castView(view, R.id.number3, "field 'number3EditText'", EditText.class);
    number3View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNumberAction(actionId);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    number3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(number3TextWatcher);
    // The fourth field is wired the same way, with its own stored view and watcher.
    view = Utils.findRequiredView(source, R.id.number4, "field 'number4EditText', method 'onNumberAction', method 'onFocusChanged', and method 'afterTextChanged'");
    target.number4EditText = Utils.castView(view, R.id.number4, "field 'number4EditText'", EditText.class);
    number4View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNumberAction(actionId);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    number4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(number4TextWatcher);
    // The fifth and last field is wired the same way, with its own stored view and watcher.
    view = Utils.findRequiredView(source, R.id.number5, "field 'number5EditText', method 'onNumberAction', method 'onFocusChanged', and method 'afterTextChanged'");
    target.number5EditText = Utils.castView(view, R.id.number5, "field 'number5EditText'", EditText.class);
    number5View = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onNumberAction(actionId);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChanged(focusedView, hasFocus);
      }
    });
    number5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.afterTextChanged(Utils.<Editable>castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(number5TextWatcher);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other cleanup, so a
    // second call fails at the null check with IllegalStateException.
    EnterNumberEditTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's references to the views are dropped, so it stops pointing at views that are
    // being released.
    target.number1EditText = null;
    target.number2EditText = null;
    target.number3EditText = null;
    target.number4EditText = null;
    target.number5EditText = null;

    ((TextView) number1View).setOnEditorActionListener(null);
    // Each field's editor-action listener, focus listener and watcher are removed, and then the
    // stored references are dropped. The watcher must be removed before its reference is cleared,
    // because removal needs that exact instance.
    number1View.setOnFocusChangeListener(null);
    ((TextView) number1View).removeTextChangedListener(number1TextWatcher);
    number1TextWatcher = null;
    number1View = null;
    ((TextView) number2View).setOnEditorActionListener(null);
    // The second field is cleaned up in the same order as the first.
    number2View.setOnFocusChangeListener(null);
    ((TextView) number2View).removeTextChangedListener(number2TextWatcher);
    number2TextWatcher = null;
    number2View = null;
    ((TextView) number3View).setOnEditorActionListener(null);
    // The third field is cleaned up in the same order.
    number3View.setOnFocusChangeListener(null);
    ((TextView) number3View).removeTextChangedListener(number3TextWatcher);
    number3TextWatcher = null;
    number3View = null;
    ((TextView) number4View).setOnEditorActionListener(null);
    // The fourth field is cleaned up in the same order.
    number4View.setOnFocusChangeListener(null);
    ((TextView) number4View).removeTextChangedListener(number4TextWatcher);
    number4TextWatcher = null;
    number4View = null;
    ((TextView) number5View).setOnEditorActionListener(null);
    // The fifth field is cleaned up last, in the same order.
    number5View.setOnFocusChangeListener(null);
    ((TextView) number5View).removeTextChangedListener(number5TextWatcher);
    number5TextWatcher = null;
    number5View = null;
  }
}
