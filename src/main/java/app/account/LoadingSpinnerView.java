/*
 * Draws a loading indicator of four white dots on a 20 by 15 unit grid centered in the view, and
 * animates them in two phases. SpinnerEnterAnimation drives animationProgress from 0 to 1 so the
 * dots grow in one after another. Once animationProgress is exactly 1, onDraw switches to a pulse
 * driven by animationTime; startContinueAnimation runs the pulse for one second and, while
 * continueForever stays true, reschedules it through continueRunnable after continueDelay. The
 * animation classes write the view's fields directly and call invalidate, and onDraw reads them on
 * each frame.
 */
package app.account;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.dataflow.operators.ParcelUtil;
import f.a.a.i.animation.TransitionUtils;

public class LoadingSpinnerView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    /**
     * Each Dot takes x, y, radius and stagger order in grid units, with y pointing up; the
     * ClippedDot constructor passes its third argument as the order, so the orders are 0, 1, 2 and
     * 2.
     */
    public final LoadingSpinnerView.Dot[] circles = new LoadingSpinnerView.Dot[]{new LoadingSpinnerView.Dot(-3.75F, -1.25F, 3.75F, 0.0F), new LoadingSpinnerView.Dot(0.0F, 0.35F, 4.65F, 1.0F), new LoadingSpinnerView.ClippedDot(0.0F, 2.0F, 2.0F, new RectF(-3.75F, -3.0F, 4.34F, -5.0F)), new LoadingSpinnerView.Dot(4.34F, -1.87F, 3.13F, 2.0F)};
    /**
     * Largest stagger order among the dots, 2 for the set above; it sets the per-order delay in
     * onDraw and the length of the pulse sweep.
     */
    public float maxScale = 1.0F;
    public float animationProgress = 0.0F;
    public float animationTime = 0.0F;
    public boolean enterAnimation = true;
    /**
     * Milliseconds between the end of one pulse and the start of the next.
     */
    public int continueDelay = 750;
    public boolean enterAnimationDone = false;
    public boolean continueForever = false;
    public final Runnable continueRunnable = () -> startContinueAnimation();

    /**
     * Does nothing if the value is unchanged. Turning it on schedules the first pulse at once only
     * when no enter animation will do so, that is, when the enter phase is finished or disabled.
     * Turning it off removes nothing posted; the pending runnable or the running pulse stops the
     * chain by checking the flag.
     */
    public void setContinueForever(boolean c) {
        if (this.continueForever != c) {
            this.continueForever = c;
            if (c && (this.enterAnimationDone || !this.enterAnimation)) {
                this.postDelayed(continueRunnable, continueDelay);
            }
        }

    }

    /**
     * Computes maxScale once from the dot orders; the starting value of 1 keeps it at least 1.
     */
    public LoadingSpinnerView(Context context) {
        super(context);
        this.paint.setColor(Color.WHITE);
        LoadingSpinnerView.Dot[] dots = circles;
        int count = dots.length;

        for(int i = 0; i < count; ++i) {
            LoadingSpinnerView.Dot c = dots[i];
            this.maxScale = Math.max(this.maxScale, c.scale);
        }

    }

    /**
     * Starts a one-second linear pulse only if continueForever is still set when the delayed
     * runnable fires. Setting animationProgress to 1 puts onDraw into pulse mode, and each pulse
     * end posts the next after continueDelay, so the loop runs pulse, pause, pulse until the flag
     * is cleared.
     */
    public final void startContinueAnimation() {
        if (continueForever) {
            this.startAnimation(new Animation() {
                {
                    this.setDuration(1000L);
                    this.setInterpolator(TransitionUtils.LINEAR_INTERPOLATOR);
                    this.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            if (continueForever) {
                                postDelayed(continueRunnable, continueDelay);
                            }

                        }

                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                public void applyTransformation(float interpolatedTime, Transformation t) {
                    LoadingSpinnerView.this.animationProgress = 1.0F;
                    LoadingSpinnerView.this.animationTime = interpolatedTime;
                    LoadingSpinnerView.this.invalidate();
                }
            });
        }

    }

    /**
     * Nothing starts here when the enter animation is disabled; in that case only
     * setContinueForever starts pulsing.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.enterAnimation) {
            this.post(new Runnable() {
                public int frame = 0;

                // Waits a few frames before starting
                public void run() {
                    // Posts itself again on runs 0, 1 and 2, and acts on the fourth run, when the
                    // counter reads 3.
                    if (this.frame++ == 3) {
                        // Re-checks the flag because setEnterAnimation(false) may have been called
                        // during the wait; without an enter animation it goes straight to the
                        // pulse loop.
                        if (LoadingSpinnerView.this.enterAnimation) {
                            LoadingSpinnerView.this.startAnimation(new SpinnerEnterAnimation(LoadingSpinnerView.this));
                        } else if (LoadingSpinnerView.this.continueForever) {
                            LoadingSpinnerView.this.postDelayed(LoadingSpinnerView.this.continueRunnable, LoadingSpinnerView.this.continueDelay);
                        }
                    } else {
                        LoadingSpinnerView.this.post(this);
                    }

                }
            });
        }

    }

    /**
     * Converts grid units to pixels with the smaller of width/20 and height/15, so the whole grid
     * fits; a 400 by 240 view gives min(20, 16) = 16 px per unit.
     */
    public void onDraw(Canvas canvas) {
        float size = Math.min((float)this.getWidth() / 20.0F, (float)this.getHeight() / 15.0F);
        // Per-order delay in progress units: 0.100000024 / 2 is about 0.05, so dots of order 0, 1
        // and 2 start growing at progress 0, 0.05 and 0.1.
        float shadowDistancePerScale = 0.100000024F / this.maxScale;
        LoadingSpinnerView.Dot[] dots = this.circles;
        int count = dots.length;

        for(int i = 0; i < count; ++i) {
            LoadingSpinnerView.Dot c = dots[i];
            float dotScale = 1.0F;
            float scale = c.scale;
            float offset = shadowDistancePerScale * scale;
            if (this.animationProgress == 1.0F) {
                // Pulse each dot in turn
                float distance = (this.maxScale + 3.0F) * this.animationTime;
                // The sweep runs from 0 to maxScale + 3 = 5 over a pulse, and a dot of order k
                // pulses while the sweep is between k and k + 3. At animationTime 0.5 the sweep is
                // 2.5, so orders 0, 1 and 2 are 2.5, 1.5 and 0.5 into their windows. In the first
                // unit the curve rises; over the next two its input falls from 1 to 0. The result
                // is 1 plus 0.075 times the curve. At animationTime 0 no dot is in its window, so
                // every dot draws at rest size.
                if (distance > scale && distance < scale + 3.0F) {
                    distance -= scale;
                    dotScale = 1.0F + 0.075F * (distance > 1.0F ? TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR.getInterpolation(1.0F - (distance - 1.0F) / 2.0F) : TransitionUtils.DECELERATE_INTERPOLATOR.getInterpolation(distance / 1.0F));
                }
            } else {
                // Each dot's delayed progress is stretched by 1/0.9 and clamped to 0..1, so the
                // order-2 dot, delayed by 0.1, still reaches 1 at progress 1.0. For example,
                // progress 0.5 for the order-1 dot gives (0.5 - 0.05) / 0.9 = 0.5 before the
                // overshoot interpolator shapes it.
                dotScale = Math.max(0.0F, Math.min(1.0F, (this.animationProgress - offset) / 0.9F));
                dotScale = TransitionUtils.OVERSHOOT_INTERPOLATOR.getInterpolation(dotScale);
            }

            float s = dotScale;
            // Skips dots whose scale is 0 or less, so at progress 0 nothing is drawn.
            if (s > 0.0F) {
                c.drawDot(canvas, s, size);
            }
        }

    }

    /**
     * Takes effect the next time a pulse is scheduled; a runnable already posted keeps its old
     * delay.
     */
    public void setContinueAnimationDelay(int millis) {
        this.continueDelay = millis;
    }

    /**
     * Disabling also resets animationProgress to 0, which hides every dot until a pulse sets it to
     * 1.
     */
    public void setEnterAnimation(boolean enabled) {
        this.enterAnimation = enabled;
        if (!enabled) {
            this.animationProgress = 0.0F;
        }

    }

    /**
     * Draws the part of clipRect that lies inside a circle around (x, y). farthestRadius is the
     * largest of the four center-to-corner values from ParcelUtil.distanceBetween, so at scale 1
     * the circle covers the whole rect, and at smaller scales only the part inside the circle
     * shows.
     */
    public class ClippedDot extends LoadingSpinnerView.Dot {
        public float farthestRadius;
        public final RectF clipBounds;
        public final RectF clipRect;

        public void drawDot(Canvas canvas, float scale, float size) {
            // The clip rect is stored with top -3 above bottom -5 in grid units. After toScreenY
            // flips y, top maps to h/2 + 3*size and bottom to h/2 + 5*size, which is a correctly
            // ordered screen rect.
            float clipLeft = this.toScreenX(size, this.clipRect.left);
            float clipTop = this.toScreenY(size, this.clipRect.top);
            float clipRight = this.toScreenX(size, this.clipRect.right);
            float clipBottom = this.toScreenY(size, this.clipRect.bottom);
            this.clipBounds.set(clipLeft, clipTop, clipRight, clipBottom);
            // save and restore keep this clip from applying to the dots drawn after this one.
            canvas.save();
            canvas.clipRect(this.clipBounds, Region.Op.INTERSECT);
            canvas.drawCircle(this.toScreenX(size, this.x), this.toScreenY(size, this.y), this.farthestRadius * size * scale, LoadingSpinnerView.this.paint);
            canvas.restore();
        }

        public ClippedDot(float x, float y, float radius, RectF clipRect) {
            // Passes 0 as radius and its own radius argument as the stagger order; drawDot here
            // uses farthestRadius instead of radius.
            super(x, y, 0.0F, radius);
            this.clipRect = clipRect;
            this.clipBounds = new RectF();
            double dToLeftTop = ParcelUtil.distanceBetween((double)x, (double)this.clipRect.left, (double)y, (double)this.clipRect.top);
            double dToLeftBottom = ParcelUtil.distanceBetween((double)x, (double)this.clipRect.left, (double)y, (double)this.clipRect.bottom);
            double dToRightTop = ParcelUtil.distanceBetween((double)x, (double)this.clipRect.right, (double)y, (double)this.clipRect.top);
            double dToRightBottom = ParcelUtil.distanceBetween((double)x, (double)this.clipRect.right, (double)y, (double)this.clipRect.bottom);
            this.farthestRadius = (float)Math.max(Math.max(dToLeftTop, dToLeftBottom), Math.max(dToRightTop, dToRightBottom));
        }
    }

    /**
     * One circle in grid units; scale holds its stagger order, not a size.
     */
    public class Dot {
        public final float x;
        public final float y;
        public final float radius;
        public final float scale;

        /**
         * The scale parameter is the animated size factor and hides the field of the same name.
         */
        public void drawDot(Canvas canvas, float scale, float size) {
            float s = this.toScreenX(size, this.x);
            float r = this.toScreenY(size, this.y);
            float baseRadius = this.radius * size;
            // With radius 3.75, 16 px per unit and a pulse factor of 1.075, the base radius is 60
            // px, the drawn radius 64.5 px, and the center moves up 4.5 px.
            float radius = baseRadius * scale;
            // Keep the bottom of a grown dot in place
            float centerY = scale > 1.0F ? r - (radius - baseRadius) : r;
            canvas.drawCircle(s, centerY, radius, LoadingSpinnerView.this.paint);
        }

        /**
         * Grid y grows upward, so it is subtracted from the vertical center.
         */
        public float toScreenY(float scale, float centerY) {
            return (float)LoadingSpinnerView.this.getHeight() / 2.0F - centerY * scale;
        }

        public float toScreenX(float scale, float centerX) {
            return (float)LoadingSpinnerView.this.getWidth() / 2.0F + centerX * scale;
        }

        public Dot(float x, float y, float radius, float scale) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.scale = scale;
        }
    }
}
