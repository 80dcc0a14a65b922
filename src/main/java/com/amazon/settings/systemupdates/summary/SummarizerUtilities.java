/*
 * Helpers shared by the summarizers: a display string for the running build's timestamp, a
 * fallback for empty version names, full date-and-time formatting for the device locale, and the
 * marketing version from DeviceInfo.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.util.DeviceInfo;

import java.util.Date;

import javax.inject.Inject;

public class SummarizerUtilities {

    private final Context mContext;
    private final DeviceInfo mDeviceInfo;

    @Inject
    SummarizerUtilities(Context context, DeviceInfo deviceInfo) {
        mContext = context;
        mDeviceInfo = deviceInfo;
    }

    String getCurrentOsBuildDate() {
        // Build.TIME is the build's timestamp in milliseconds since the epoch, so it feeds Date
        // directly.
        long utcDateInMilli = Build.TIME;
        Date utcDate = new Date(utcDateInMilli);

        return getFullDisplayDate(utcDate);
    }

    String getSanitizedBuildVersionName(String buildVersion) {

        // Both null and "" give the new-update resource string, while any non-empty value, such as
        // "1.2", is returned unchanged.
        return TextUtils.isEmpty(buildVersion) ? mContext.getString(R.string.new_update_string) : buildVersion;

    }

    String getFullDisplayDate(Date dateToFormat) {
        // A null date gives a fixed placeholder string instead of throwing. Otherwise the output
        // includes the date, the year and the time.
        return dateToFormat == null ? "<Null Date in full display>" : DateUtils.formatDateTime(mContext, dateToFormat.getTime(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
    }

    String getCurrentBuildMarketingVersion() {

        // This is a direct pass-through to DeviceInfo.
        return mDeviceInfo.getBuildMarketingVersion();

     }

}
