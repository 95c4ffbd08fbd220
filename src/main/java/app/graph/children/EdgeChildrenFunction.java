/*
 * Adapts GraphChildren.edgeChildren to the traversal ChildrenFunction interface by casting each
 * object to Edge and passing the GraphChildren given at construction.
 */
package app.graph.children;

import graph.Edge;

import traversal.Traversal.ChildrenFunction;

class EdgeChildrenFunction implements ChildrenFunction {
    private final GraphChildren graph;

    public EdgeChildrenFunction(GraphChildren graphChildren) {
        this.graph = graphChildren;
    }

    @Override
    public Iterable children(Object obj) {
        return GraphChildren.edgeChildren(this.graph, (Edge) obj);
    }
}
