// Stand-in for android-gif-drawable's animation listener: GifDrawable calls it on the main thread
// when its last loop has ended.
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted();
}
