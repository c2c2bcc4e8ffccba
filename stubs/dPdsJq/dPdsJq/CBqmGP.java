// Stand-in for the Universal Tween Engine's TweenEquations (scrambled name and constants; easings picked by their uses).
package dPdsJq.dPdsJq;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public interface CBqmGP {
    TweenEquation eamwaP = TweenEquations.easeNone;        // timer arc, pulse
    TweenEquation WLcnOh = TweenEquations.easeInOutQuad;   // background fades, slide-ins
    TweenEquation cNPYAC = TweenEquations.easeOutQuad;     // fades, slides, heal
    TweenEquation Hwhyyc = TweenEquations.easeInQuad;      // slide-outs, logo fade
    TweenEquation uQNHFt = TweenEquations.easeOutCubic;    // menu slide-in, shake, cursor follow
    TweenEquation jhiTND = TweenEquations.easeOutElastic;  // score scale
    TweenEquation MMKUcz = TweenEquations.easeOutBounce;   // highscore / bonus scale
}
