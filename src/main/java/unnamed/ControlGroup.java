/*
 * Groups controlled items under one host and forwards the host's listener callbacks to them. The
 * constructor claims each item and fails if another group already controls one. It then registers
 * itself as a host listener and at once replays the host's current start and end state. Nested
 * begin/end calls are counted in depth, and children hear onEnd only when the outermost end closes
 * the nesting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ControlGroup implements ControlHost.Listener
{

    public final ArrayList<ControlledItem> children;
    public final ControlHost owner;
    public int depth;
    public boolean closed;

    public ControlGroup(ControlHost host, ArrayList list)
    {
        children = new ArrayList<>();
        // The first pass (false) claims the items; the second pass (true) only touches each item,
        // which throws on a null.
        attach(list, false);
        attach(list, true);
        ArrayList<ControlHost.Listener> listeners = host.listeners;
        // Registers only once; if already a listener, the state is not replayed.
        if (!listeners.contains(this))
        {
            listeners.add(this);
            onStateChanged(host.startState, host.endState);
            onAttached();
        }
        // owner is assigned last, so it is still null during the replayed callbacks above.
        owner = host;
    }


    @Override
    public final void onBegin()
    {
        depth = depth + 1;
    }


    @Override
    public final void onEnd()
    {
        // flag records whether a begin was open before this end.
        boolean flag;
        if (depth > 0)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        depth = depth - 1;
        // Children are told only when this end takes depth from 1 to 0; for example begin, begin,
        // end, end notifies them once, on the second end.
        if (flag && depth == 0)
        {
            ArrayList<ControlledItem> items = children;
            // Children are visited last to first, the reverse of attach order.
            for (int i = items.size() - 1; i >= 0; i--)
            {
                items.get(i).onEnd();
            }

        }
    }


    @Override
    public final void onStateChanged(HostState startState, HostState endState)
    {
        ArrayList<ControlledItem> items = children;
        // Forwards both states to every child, again from last to first.
        for (int i = items.size() - 1; i >= 0; i--)
        {
            items.get(i).onStateChanged(startState, endState);
        }

    }


    @Override
    public final void onAttached()
    {
        ArrayList<ControlledItem> items = children;
        for (int i = items.size() - 1; i >= 0; i--)
        {
            items.get(i).getClass();
        }

    }


    @Override
    public final void onDetached()
    {
        ArrayList<ControlledItem> items = children;
        for (int i = items.size() - 1; i >= 0; i--)
        {
            items.get(i).getClass();
        }

    }


    public final void attach(List<ControlledItem> list, boolean flag)
    {
        int j = list.size();
        for (int i = 0; i < j; i++)
        {
            ControlledItem item = list.get(i);
            item.getClass();
            if (!flag)
            {
                ControlGroup controlgroup = item.controller;
                if (controlgroup != null)
                {
                    // The message gives the item's 1-based position, e.g. "(2/3)" for the second
                    // of three items.
                    throw new IllegalStateException((new StringBuilder()).append(item).append(" (").append(i + 1).append("/").append(j).append(") is already controlled by ").append(controlgroup).append(" but is still added to ").append(this).toString());
                }
                item.controller = this;
                children.add(item);
            }
        }

    }
}
