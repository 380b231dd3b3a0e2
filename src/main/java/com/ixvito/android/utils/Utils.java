/*
 * Provides formatting helpers for dates, fuel balances and phone numbers, plus an ordering of
 * weekly ad publications. sortAdsByEndDate calls formatDate to build each ad's validity text. It
 * then sets each Publication's end date and days left before splitting and sorting the list.
 */
package com.ixvito.android.utils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Prefix of the pricesValid text built in sortAdsByEndDate, followed by the start and end
     * dates as MM/dd.
     */
    private static final String AD_THUMBNAIL_VALIDITY_TEXT = "Prices valid ";

    /**
     * Returns the formatted string representation of the date provided
     *
     * @param inputDate input date
     * @param outputFormat expected format for the output
     * @param inputFormat given format for the given date
     * @return formatted string representation of the date
     */
    public static String formatDate(String inputDate, String outputFormat, String inputFormat) {

        // Parsing and formatting both use the device's default locale, so any month or day names
        // follow the device language; a parse failure is printed and sent to Crashlytics.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.getDefault());
        return formatter.format(date);
    }

    public static String formatFuelBalance(String balance) {
        if (balance != null) {
            // The $# pattern has no decimals on its own; the two setters add two fraction digits
            // and a leading zero, so 12.5 gives $12.50 and 0.5 gives $0.50 instead of $.50.
            DecimalFormat decimalFormat = new DecimalFormat("$#");
            decimalFormat.setMinimumFractionDigits(2);
            decimalFormat.setMinimumIntegerDigits(1);
            // Only null is handled here; text that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            return decimalFormat.format(Double.parseDouble(balance));
        } else {
            return null;
        }
    }

    public static List<Publication> sortAdsByEndDate(List<Publication> productList) {

        for (int i = 0; i < productList.size(); i++) {
            // Keeps the first 19 characters, exactly the length of yyyy-MM-dd'T'HH:mm:ss, dropping
            // any fraction or zone suffix before parsing.
            String startDate = productList.get(i).availableFrom.substring(0, 19);
            String endDate = productList.get(i).availableTo.substring(0, 19);
            productList.get(i).pricesValid = AD_THUMBNAIL_VALIDITY_TEXT + formatDate(startDate, "MM/dd", "yyyy-MM-dd'T'HH:mm:ss")
                    + " - " + formatDate(endDate, "MM/dd", "yyyy-MM-dd'T'HH:mm:ss");
            Date formattedEndDate = null;
            try {
                formattedEndDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            productList.get(i).endDate = formattedEndDate;
            // TimeUnit.convert truncates toward zero, so an end 36 hours away gives 1 and one 12
            // hours past gives 0.
            productList.get(i).daysLeft = (int) TimeUnit.DAYS.convert(formattedEndDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        List<Publication> weeklyAdList = new ArrayList<>();

        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would cause mid-loop; afterwards the caller's list holds only the non-weekly
        // ads.
        Iterator<Publication> iterator = productList.iterator();
        while (iterator.hasNext()) {
            Publication ad = iterator.next();
            if (ad.flyerType.equals("weeklyad")) {
                weeklyAdList.add(ad);
                iterator.remove();
            }
        }

        // Both groups sort by end date ascending, soonest first; Collections.sort is stable, so
        // equal dates keep their input order.
        Collections.sort(weeklyAdList, new Comparator<Publication>() {
            public int compare(Publication o1, Publication o2) {
                return o1.endDate.compareTo(o2.endDate);
            }
        });

        Collections.sort(productList, new Comparator<Publication>() {
            public int compare(Publication o1, Publication o2) {
                return o1.endDate.compareTo(o2.endDate);
            }
        });

        // Weekly ads always come before other flyer types: weekly ads ending in 2 and 5 days
        // precede others ending in 1 and 3 days.
        weeklyAdList.addAll(productList);
        return weeklyAdList;
    }

    public static String formatPhoneNumber(String phoneNumber) {
        String phoneNum = "";
        if (phoneNumber != null) {
            // Only exactly ten characters are split, so 5551234567 becomes (555) 123-4567; other
            // lengths pass through unchanged and null gives an empty string.
            if (phoneNumber.length() == 10) {
                phoneNum = String.format("(%s) %s-%s",
                        phoneNumber.substring(0, 3),
                        phoneNumber.substring(3, 6),
                        phoneNumber.substring(6));
            } else {
                phoneNum = phoneNumber;
            }
        }
        return phoneNum;
    }
}
