/*
 * Adds four public float fields named as radii to EdgeShape and marks the type Cloneable.
 */
package app.ui.bottombar;

import shape.EdgeShape;

public final class BottomBarShapeState extends EdgeShape implements Cloneable {
    public float leftRadius;
    public float topRadius;
    public float rightRadius;
    public float bottomRadius;
}
