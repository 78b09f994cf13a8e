// Stand-in for PageIndicatorView's AnimationType (com.romandanylyk:pageindicatorview), a library that is not served here.
package com.rd.animation.type;

public enum AnimationType {
    WORM
}
