/*
 * Parses the "EDGE" resource into an array of edges. The header is an unsigned entry count (0 to
 * 255) and a format byte. Each edge holds a layer, a flag, an x value, a point count, and that
 * many x/y pairs. Format 2 stores x, the count and the points as 16-bit values; any other format
 * value uses single bytes. Data that ends early makes DataInputStream throw EOFException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class EdgeData implements ResourceSource
{
    public Edge[] entries;

    public final String getName()
    {
        return "EDGE";
    }

    public final void load(final byte[] data) throws IOException
    {
        final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
        final int count = dataInputStream.readByte() & 0xFF;
        final byte format = dataInputStream.readByte();
        this.entries = new Edge[count];
        int i = 0;
        while (i < count)
        {
            final Edge edge = new Edge();
            edge.layer = dataInputStream.readByte();
            edge.flag = dataInputStream.readByte();
            if (format == 2)
            {
                edge.x = dataInputStream.readShort();
                // The count is read unsigned (up to 65535), while x and the points stay signed.
                edge.count = (dataInputStream.readShort() & 0xFFFF);
            }
            else
            {
                // In byte format, coordinates range from -128 to 127 and the count from 0 to 255.
                edge.x = dataInputStream.readByte();
                edge.count = (dataInputStream.readByte() & 0xFF);
            }
            edge.xs = new int[edge.count];
            edge.ys = new int[edge.count];
            int j = 0;
            while (j < edge.count)
            {
                if (format == 2)
                {
                    edge.xs[j] = dataInputStream.readShort();
                    edge.ys[j] = dataInputStream.readShort();
                }
                else
                {
                    edge.xs[j] = dataInputStream.readByte();
                    edge.ys[j] = dataInputStream.readByte();
                }
                ++j;
            }
            this.entries[i] = edge;
            ++i;
        }
    }
}
