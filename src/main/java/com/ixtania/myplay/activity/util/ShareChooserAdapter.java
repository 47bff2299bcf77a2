/*
 * Fills a share chooser list, turning each package name into a row with the installed app's label
 * and icon, looked up through PackageManager.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;

import java.util.List;

public class ShareChooserAdapter extends ArrayAdapter<String> {

    PackageManager packageManager;
    List<String> packageNames;

    public ShareChooserAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        packageManager = context.getPackageManager();
        // Holds the same list that was given to ArrayAdapter, so positions in getView match the
        // adapter's count.
        packageNames = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String apkName = packageNames.get(position);
        View view = convertView;
        // Recycled rows are reused, and only a missing row is inflated.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_share_chooser, parent, false);
        }
        try {
            // A package that is not installed throws NameNotFoundException; the row then shows
            // the package name and no icon.
            ApplicationInfo info = packageManager.getApplicationInfo(apkName, 0);
            CharSequence appName = packageManager.getApplicationLabel(info);
            Drawable appIcon = packageManager.getApplicationIcon(apkName);
            ((TextView) view.findViewById(R.id.tvAppName)).setText(appName);
            ((ImageView) view.findViewById(R.id.ivAppIcon)).setImageDrawable(appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed and the row still renders, so one missing app does not
            // break the list.
            e.printStackTrace();
            ((TextView) view.findViewById(R.id.tvAppName)).setText(apkName);
            ((ImageView) view.findViewById(R.id.ivAppIcon)).setImageDrawable(null);
        }

        // Both paths fill the name and icon views, so a recycled row never keeps another app's
        // icon.
        return view;
    }
}
