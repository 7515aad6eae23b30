/*
 * Returns a newly built list of eight drawable resource ids in a fixed order on each call. Callers
 * can therefore modify their copy without affecting later calls.
 */
package pink.diamond.keyboardtheme.data;

import java.util.ArrayList;

import pink.diamond.keyboardtheme.R;

public class IconListProvider {
    public static ArrayList<Integer> getDrawableIds() {
        ArrayList<Integer> iconList = new ArrayList<>();

        iconList.add(R.drawable.a);
        iconList.add(R.drawable.b);
        iconList.add(R.drawable.c);
        iconList.add(R.drawable.d);
        iconList.add(R.drawable.e);
        iconList.add(R.drawable.f);
        iconList.add(R.drawable.g);
        iconList.add(R.drawable.h);




        return iconList;
    }
}
