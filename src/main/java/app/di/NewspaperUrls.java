/*
 * Builds one fixed set of site origins when the class is first used and exposes it through a
 * static field. Each entry is an exact string of scheme plus host. A membership test with
 * contains() therefore matches only that same string: the set neither parses URLs nor compares
 * hosts, subdomains or paths.
 */
package app.di;

import java.util.Collections;

/**
 * Abstract and holding only static members, so the set is reached through the class and no
 * instance is needed.
 */
public abstract class NewspaperUrls {
    public static final NewspaperUrlSet newspaperDomains;

    static {
        // The set is filled in a local and assigned to the final field once, at the end, because a
        // static final field can be written only once.
        NewspaperUrlSet newspaperUrlSet = new NewspaperUrlSet();
        // Single add() calls and the Collections.addAll() batches below have the same effect. Both
        // ignore the boolean result, so a repeated string would leave the set unchanged.
        newspaperUrlSet.add("https://www.paper001.example");
        newspaperUrlSet.add("https://www.paper002.example");
        newspaperUrlSet.add("https://www.paper003.example");
        newspaperUrlSet.add("https://www.paper004.example");
        newspaperUrlSet.add("https://www.paper005.example");
        // HashSet keeps no insertion order, so iterating the set does not return the entries in
        // the order written here.
        Collections.addAll(newspaperUrlSet, "https://www.paper006.example", "https://www.paper007.example", "https://www.paper008.example",
                "https://www.paper009.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper010.example", "https://www.paper011.example", "https://www.paper012.example",
                "https://www.paper013.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper014.example", "https://www.paper015.example", "https://www.paper016.example",
                "https://www.paper017.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper018.example", "https://www.paper019.example", "https://www.paper020.example",
                "https://www.paper021.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper022.example", "https://www.paper023.example", "https://www.paper024.example",
                "https://www.paper025.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper026.example", "https://www.paper027.example", "https://www.paper028.example",
                "https://www.paper029.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper030.example", "https://www.paper031.example", "https://www.paper032.example",
                "https://www.paper033.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper034.example", "https://www.paper035.example", "https://www.paper036.example",
                "https://www.paper037.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper038.example", "https://www.paper039.example", "https://www.paper040.example",
                "https://www.paper041.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper042.example", "https://www.paper043.example", "https://www.paper044.example",
                "https://www.paper045.example");
        // Each batch is a varargs call: its arguments are added left to right, and it returns true
        // if at least one of them was new.
        Collections.addAll(newspaperUrlSet, "https://www.paper046.example", "https://www.paper047.example", "https://www.paper048.example",
                "https://www.paper049.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper050.example", "https://www.paper051.example", "https://www.paper052.example",
                "https://www.paper053.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper054.example", "https://www.paper055.example", "https://www.paper056.example",
                "https://www.paper057.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper058.example", "https://www.paper059.example", "https://www.paper060.example",
                "https://www.paper061.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper062.example", "https://www.paper063.example", "https://www.paper064.example",
                "https://www.paper065.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper066.example", "https://www.paper067.example", "https://www.paper068.example",
                "https://www.paper069.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper070.example", "https://www.paper071.example", "https://www.paper072.example",
                "https://www.paper073.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper074.example", "https://www.paper075.example", "https://www.paper076.example",
                "https://www.paper077.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper078.example", "https://www.paper079.example", "https://www.paper080.example",
                "https://www.paper081.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper082.example", "https://www.paper083.example", "https://www.paper084.example",
                "https://www.paper085.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper086.example", "https://www.portal.example", "https://premium.portal.example",
                "https://mobile.portal.example");
        Collections.addAll(newspaperUrlSet, "https://travel.portal.example", "https://gadgets.portal.example",
                "https://deals.portal.example", "https://consumer.portal.example");
        Collections.addAll(newspaperUrlSet, "https://sales.portal.example", "https://lifestyle.example", "https://fashionmag.example",
                "https://edition.fashionmag.example");
        Collections.addAll(newspaperUrlSet, "https://events.example", "https://guide.portal.example",
                "https://sponsored.portal.example", "https://www.sponsored.portal.example");
        Collections.addAll(newspaperUrlSet, "https://directory.portal.example", "https://store.portal.example",
                "https://www.broadcast-portal.example", "https://portal.blogs.example");
        Collections.addAll(newspaperUrlSet, "https://paper044.gardenmag.example", "https://paper087.gardenmag.example",
                "https://portal.example", "https://www.paper088.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper089.example", "https://www.paper090.example", "https://www.paper091.example",
                "https://www.paper092.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper093.example", "https://www.paper087.example", "https://www.paper094.example",
                "https://www.paper095.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper096.example", "https://www.paper097.example", "https://www.paper098.example",
                "https://www.paper099.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper100.example", "https://www.paper101.example", "https://www.paper102.example",
                "https://www.paper103.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper104.example", "https://www.paper105.example", "https://www.paper106.example",
                "https://www.paper107.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper108.example", "https://www.paper109.example", "https://www.paper110.example",
                "https://www.paper111.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper112.example", "https://www.paper113.example", "https://www.paper114.example",
                "https://www.paper115.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper116.example", "https://www.paper117.example", "https://www.paper118.example",
                "https://www.paper119.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper120.example", "https://www.paper121.example", "https://www.paper122.example",
                "https://www.paper123.example");
        Collections.addAll(newspaperUrlSet, "https://www.paper124.example", "https://www.paper125.example", "https://www.paper126.example",
                "https://www.paper127.example");
        // New entries can go in any batch; their position has no effect on lookups.
        Collections.addAll(newspaperUrlSet, "https://www.paper128.example", "https://www.paper129.example", "https://www.paper130.example",
                "https://www.paper131.example");
        // From here on the field refers to the completely filled set.
        newspaperDomains = newspaperUrlSet;
    }
}
