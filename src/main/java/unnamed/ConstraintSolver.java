/*
 * connectWidget puts a widget into a group for one orientation. Orientation 0 uses the horizontal
 * group id with the left and right runs; orientation 1 uses the vertical id with the top, bottom
 * and baseline runs. It finds, merges, reuses or creates a group in the shared list, which it
 * changes in place, and then passes that group and the list to each of the widget's runs through
 * connect. ConstraintWidgetGroup.nextId is a shared counter that supplies new group ids.
 * isDimensionUnresolved is a separate predicate over four dimension behaviours.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstraintSolver {
    /**
     * constraintWidgetGroup is the group the caller is filling, or null; arrayList holds every
     * group so far. The method returns the group the widget ends up in.
     */
    public static ConstraintWidgetGroup connectWidget(ConstraintWidget constraintWidget, int i, ArrayList<ConstraintWidgetGroup> arrayList, ConstraintWidgetGroup constraintWidgetGroup) {
        ConstraintWidgetGroup constraintWidgetGroup2;
        // -1 means the widget has no group yet in this orientation.
        int i2 = i == 0 ? constraintWidget.horizontalGroupId : constraintWidget.verticalGroupId;
        // The widget already belongs to a group other than the caller's, so the list is searched
        // for that group.
        if (i2 != -1 && (constraintWidgetGroup == null || i2 != constraintWidgetGroup.id)) {
            int i3 = 0;
            while (true) {
                // If the group is not in the list, the caller's group is used, which may be null
                // and then leads to creating a group below.
                if (i3 >= arrayList.size()) {
                    constraintWidgetGroup2 = constraintWidgetGroup;
                    break;
                }
                constraintWidgetGroup2 = arrayList.get(i3);
                if (constraintWidgetGroup2.id == i2) {
                    // When both groups exist, mergeWith is called on the caller's group with the
                    // found one, and the caller's group is then removed from the list. The found
                    // group is what the method returns.
                    if (constraintWidgetGroup != null) {
                        constraintWidgetGroup.mergeWith(i, constraintWidgetGroup2);
                        arrayList.remove(constraintWidgetGroup);
                    }
                    break;
                } else {
                    i3++;
                }
            }
        } else if (i2 != -1) {
            // The widget is already in the caller's group, so that group is returned without
            // connecting any runs again.
            return constraintWidgetGroup;
        } else {
            // An ungrouped widget joins the caller's group, if one was given.
            constraintWidgetGroup2 = constraintWidgetGroup;
        }
        if (constraintWidgetGroup2 == null) {
            if (constraintWidget instanceof ConstraintWidgetContainer) {
                // reuse the group of the first child that already belongs to one
                ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) constraintWidget;
                // i4 ends as the first child group id that is not -1 for this orientation. If no
                // child has one, or the container has no children, it stays -1.
                int i4 = -1;
                int i5 = 0;
                while (true) {
                    if (i5 >= constraintWidgetContainer.childCount) {
                        break;
                    }
                    ConstraintWidget constraintWidget2 = constraintWidgetContainer.children[i5];
                    if (i == 0 && (i4 = constraintWidget2.horizontalGroupId) != -1) {
                        break;
                    } else if (i == 1 && (i4 = constraintWidget2.verticalGroupId) != -1) {
                        break;
                    } else {
                        i5++;
                    }
                }
                // If that id matches no group in the list, a new group is created below.
                if (i4 != -1) {
                    for (int i6 = 0; i6 < arrayList.size(); i6++) {
                        ConstraintWidgetGroup candidate = arrayList.get(i6);
                        if (candidate.id == i4) {
                            constraintWidgetGroup2 = candidate;
                            break;
                        }
                    }
                }
            }
            if (constraintWidgetGroup2 == null) {
                // A new group starts with an empty widget list, no anchor and position -1. Its id
                // is read from the shared counter, which is then incremented; e.g. nextId 5 gives
                // id 5 and leaves 6.
                ConstraintWidgetGroup constraintWidgetGroup3 = new ConstraintWidgetGroup();
                constraintWidgetGroup3.widgets = new ArrayList();
                constraintWidgetGroup3.anchor = null;
                constraintWidgetGroup3.position = -1;
                int i7 = ConstraintWidgetGroup.nextId;
                ConstraintWidgetGroup.nextId = i7 + 1;
                constraintWidgetGroup3.id = i7;
                constraintWidgetGroup3.type = i;
                constraintWidgetGroup2 = constraintWidgetGroup3;
            }
            arrayList.add(constraintWidgetGroup2);
        }
        ArrayList<ConstraintWidget> arrayList2 = constraintWidgetGroup2.widgets;
        // The contains check makes a repeat call for the same widget do nothing, so each widget is
        // added to a group and has its runs connected only once.
        if (!arrayList2.contains(constraintWidget)) {
            arrayList2.add(constraintWidget);
            if (constraintWidget instanceof HelperWidget) {
                HelperWidget helperWidget = (HelperWidget) constraintWidget;
                // A helper with helperMode 0 connects its helper run with orientation 1; any other
                // mode connects with 0.
                helperWidget.helperRun.connect(helperWidget.helperMode == 0 ? 1 : 0, constraintWidgetGroup2, arrayList);
            }
            // The group id is stored on the widget before its runs connect, so later lookups
            // already see it as grouped.
            int i8 = constraintWidgetGroup2.id;
            if (i == 0) {
                constraintWidget.horizontalGroupId = i8;
                constraintWidget.leftRun.connect(i, constraintWidgetGroup2, arrayList);
                constraintWidget.rightRun.connect(i, constraintWidgetGroup2, arrayList);
            } else {
                constraintWidget.verticalGroupId = i8;
                constraintWidget.topRun.connect(i, constraintWidgetGroup2, arrayList);
                constraintWidget.bottomRun.connect(i, constraintWidgetGroup2, arrayList);
                constraintWidget.baselineRun.connect(i, constraintWidgetGroup2, arrayList);
            }
            // The dimension run is connected in both orientations.
            constraintWidget.dimensionRun.connect(i, constraintWidgetGroup2, arrayList);
        }
        return constraintWidgetGroup2;
    }

    /**
     * True when the third or fourth behaviour is FIXED or WRAP_CONTENT, or is MATCH_PARENT while
     * its paired first or second behaviour is not WRAP_CONTENT. Example: (WRAP_CONTENT,
     * WRAP_CONTENT, MATCH_PARENT, MATCH_PARENT) gives false, and changing the second to FIXED
     * gives true.
     */
    public static boolean isDimensionUnresolved(ConstraintWidget.DimensionBehaviour dimensionBehaviour, ConstraintWidget.DimensionBehaviour dimensionBehaviour2, ConstraintWidget.DimensionBehaviour dimensionBehaviour3, ConstraintWidget.DimensionBehaviour dimensionBehaviour4) {
        ConstraintWidget.DimensionBehaviour dimensionBehaviour5 = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour6 = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        ConstraintWidget.DimensionBehaviour dimensionBehaviour7 = ConstraintWidget.DimensionBehaviour.FIXED;
        return dimensionBehaviour3 == dimensionBehaviour7 || dimensionBehaviour3 == dimensionBehaviour6 || (dimensionBehaviour3 == dimensionBehaviour5 && dimensionBehaviour != dimensionBehaviour6) || dimensionBehaviour4 == dimensionBehaviour7 || dimensionBehaviour4 == dimensionBehaviour6 || (dimensionBehaviour4 == dimensionBehaviour5 && dimensionBehaviour2 != dimensionBehaviour6);
    }
}
