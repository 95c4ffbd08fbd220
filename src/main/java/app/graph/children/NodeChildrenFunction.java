/*
 * Adapts GraphChildren.nodeChildren to ChildrenFunction by casting each object to Node; it keeps
 * no state, so the shared INSTANCE can be reused.
 */
package app.graph.children;

import graph.Node;

import traversal.Traversal.ChildrenFunction;

class NodeChildrenFunction implements ChildrenFunction {
    public static final NodeChildrenFunction INSTANCE = new NodeChildrenFunction();

    public NodeChildrenFunction() {
    }

    @Override
    public Iterable children(Object obj) {
        return GraphChildren.nodeChildren((Node) obj);
    }
}
