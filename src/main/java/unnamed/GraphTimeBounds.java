/*
 * Propagates earliest and latest positions through anchor nodes owned by layout runs.
 * computeEarliest walks forward to each target anchor of another run, adding that anchor's offset.
 * From a run's start node it also crosses to its end node by adding the run's length, and it keeps
 * the largest value. computeLatest mirrors this from end nodes, subtracting and keeping the
 * smallest. A HelperRun owner returns the given value unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class GraphTimeBounds {
    public static long computeEarliest(AnchorNode edge, long earliest) {
        LayoutRun childNode;
        LayoutRun sourceNode = edge.owner;
        
        if (sourceNode instanceof HelperRun) {
            return earliest;
        }

        ArrayList candidates = edge.targets;
        int candidateCount = candidates.size();
        long result = earliest;
        Dependent candidate;
        for (int i = 0; i < candidateCount; ++i) {
            candidate = (Dependent) candidates.get(i);
            if (candidate instanceof AnchorNode) {
                childNode = ((AnchorNode) candidate).owner;
                if (childNode != sourceNode) {
                    result = Math.max(result, computeEarliest((AnchorNode) candidate, ((AnchorNode) candidate).offset + earliest));
                }
            }
        }

        AnchorNode leftEdge = sourceNode.startNode;
        AnchorNode rightEdge = sourceNode.endNode;

        if (edge == leftEdge) {
            // Example: earliest 10 with length 30 gives 40. With an end-node offset of -5, the
            // result is at least 45.
            long leftBound = earliest + sourceNode.length();
            result = Math.max(result, computeEarliest(rightEdge, leftBound));
            result = Math.max(result, leftBound - rightEdge.offset);
        }

        return result;
    }

    public static long computeLatest(AnchorNode edge, long latest) {
        LayoutRun childNode;
        LayoutRun sourceNode = edge.owner;

        if (sourceNode instanceof HelperRun) {
            return latest;
        }

        ArrayList candidates = edge.targets;
        int candidateCount = candidates.size();
        long result = latest;
        Dependent candidate;

        for (int i = 0; i < candidateCount; ++i) {
            candidate = (Dependent) candidates.get(i);
            if (candidate instanceof AnchorNode) {
                childNode = ((AnchorNode) candidate).owner;
                if (childNode != sourceNode) {
                    result = Math.min(result, computeLatest((AnchorNode) candidate, ((AnchorNode) candidate).offset + latest));
                }
            }
        }

        AnchorNode leftEdge = sourceNode.endNode;
        AnchorNode rightEdge = sourceNode.startNode;

        if (edge == leftEdge) {
            // Mirror case: latest 100 with length 30 gives 70. With a start-node offset of 5, the
            // result is at most 65.
            long leftBound = latest - sourceNode.length();
            result = Math.min(result, computeLatest(rightEdge, leftBound));
            result = Math.min(result, leftBound - rightEdge.offset);
        }

        return result;
    }

    public LayoutRun root;
    public ArrayList<LayoutRun> nodes;
}
