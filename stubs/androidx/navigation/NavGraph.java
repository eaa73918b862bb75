// Stand-in for androidx.navigation's NavGraph (not served here): the destinations of a navigation XML resource
// (<navigation android:id app:startDestination> holding <fragment android:id android:name android:label> with
// <action android:id app:destination app:popUpTo app:popUpToInclusive app:enterAnim app:exitAnim
// app:popEnterAnim app:popExitAnim> and <argument android:name app:argType android:defaultValue>; actions placed
// directly under <navigation> belong to the graph). Nested graphs are not read.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

public class NavGraph extends NavDestination {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String AUTO = "http://schemas.android.com/apk/res-auto";

    private final SparseArray<NavDestination> mNodes = new SparseArray<>();
    private int mStartDestination;

    private NavGraph(int id) {
        super(id, null, null);
    }

    public final int getStartDestination() {
        return mStartDestination;
    }

    final NavDestination findNode(int id) {
        return mNodes.get(id);
    }

    static NavGraph inflate(Context context, int graphResId) {
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            NavGraph graph = null;
            NavDestination node = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                String tag = parser.getName();
                if (type == XmlPullParser.END_TAG && "fragment".equals(tag)) {
                    node = graph;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                if ("navigation".equals(tag) && graph == null) {
                    graph = new NavGraph(id);
                    graph.mStartDestination = parser.getAttributeResourceValue(AUTO, "startDestination", 0);
                    node = graph;
                } else if ("fragment".equals(tag) && graph != null) {
                    int labelId = parser.getAttributeResourceValue(ANDROID, "label", 0);
                    String label = labelId != 0 ? context.getString(labelId) : parser.getAttributeValue(ANDROID, "label");
                    node = new NavDestination(id, label, parser.getAttributeValue(ANDROID, "name"));
                    node.mParent = graph;
                    graph.mNodes.put(id, node);
                } else if ("action".equals(tag) && node != null) {
                    NavOptions options = new NavOptions.Builder()
                            .setEnterAnim(parser.getAttributeResourceValue(AUTO, "enterAnim", 0))
                            .setExitAnim(parser.getAttributeResourceValue(AUTO, "exitAnim", 0))
                            .setPopEnterAnim(parser.getAttributeResourceValue(AUTO, "popEnterAnim", 0))
                            .setPopExitAnim(parser.getAttributeResourceValue(AUTO, "popExitAnim", 0))
                            .setPopUpTo(parser.getAttributeResourceValue(AUTO, "popUpTo", 0),
                                    parser.getAttributeBooleanValue(AUTO, "popUpToInclusive", false))
                            .build();
                    node.putAction(id, new NavAction(parser.getAttributeResourceValue(AUTO, "destination", 0), options));
                } else if ("argument".equals(tag) && node != null) {
                    // Only string defaults are kept; other argument types must be passed by the caller.
                    String argType = parser.getAttributeValue(AUTO, "argType");
                    String defaultValue = parser.getAttributeValue(ANDROID, "defaultValue");
                    // When argType is absent the default is stored as a string here, while the
                    // library's inflater infers the type from the value, so a default of 12 would
                    // become an int there.
                    if (defaultValue != null && (argType == null || "string".equals(argType))) {
                        node.mDefaultArgs.putString(parser.getAttributeValue(ANDROID, "name"), defaultValue);
                    }
                }
            }
            if (graph == null) {
                throw new IllegalArgumentException("No <navigation> in resource " + graphResId);
            }
            return graph;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
    }
}
