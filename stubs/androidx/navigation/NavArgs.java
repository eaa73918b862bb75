// Stand-in for androidx.navigation's NavArgs (not served here): marker of the generated *Args classes.
package androidx.navigation;

public interface NavArgs {
}
