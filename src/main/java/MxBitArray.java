import jamaica.BitArray;

import java.io.PrintWriter;

// bit array: the result of a matrix relation, and the mask of a masked matrix
class MxBitArray extends MxDataType {
    BitArray var;
    MxBitArray(BitArray var){this.var=var;}
    public String typename(){return "bitarray";}
    /**
     * The copy shares this BitArray; its bits are not duplicated.
     */
    public MxDataType copy(){return new MxBitArray(var);}
    public void print(PrintWriter w){if(null!=this.name){w.print(this.name + " = ");}w.println(var);}
}
