package unnamed;

import org.w3c.dom.Node;

/**
 * Only passes the DOM node to the superclass constructor.
 */
public final class VastXmlElement extends com.tp.vast.b {
   public VastXmlElement(Node n) {
      super(n);
   }
}
