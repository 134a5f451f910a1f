package com.welbelia.basic.pub.view.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A page of another feature module that this app only opens. It shows the page's label (the
 * activity's android:label in the manifest); the starters put their arguments in the Intent.
 */
public class ModulePageActivity extends AppCompatActivity
{
    /** Names the starter that opened the page. */
    public static final String EXTRA_PAGE = "page";
    /** The id of the item a detail page is opened for. */
    public static final String EXTRA_ID = "id";
    /** A starter's further argument. */
    public static final String EXTRA_ARG = "arg";

    protected TextView mLabelTv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLabelTv = new TextView(this);
        mLabelTv.setText(getTitle());
        setContentView(mLabelTv);
    }

    protected static Intent page(Context context, Class<? extends Activity> cls, String page)
    {
        return new Intent(context, cls).putExtra(EXTRA_PAGE, page);
    }

    /** Starts the page; from a context that is no activity, in a new task. */
    protected static void open(Context context, Intent intent)
    {
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
