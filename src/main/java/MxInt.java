/*
 * Wraps one int; only the relations are overridden, each by building an MxDouble of the same value
 * and asking it, so int-versus-matrix goes through the double's mirrored relation. Every other
 * operator falls back to the base class and reports an error.
 */
import java.io.PrintWriter;

// int; its relations answer as the double of the same value
class MxInt extends MxDataType {
    int var;
    MxInt(int var){this.var=var;}
    public String typename(){return "int";}
    public MxDataType copy(){return new MxInt(var);}
    public void print(PrintWriter w){if(null!=this.name){w.print(this.name + " = ");}w.println(var);}
    public MxDataType gt(MxDataType b){return new MxDouble(var).gt(b);}
    public MxDataType ge(MxDataType b){return new MxDouble(var).ge(b);}
    public MxDataType lt(MxDataType b){return new MxDouble(var).lt(b);}
    public MxDataType le(MxDataType b){return new MxDouble(var).le(b);}
    /**
     * So 1 == A with A = [[4,1],[2,3]] becomes A == 1 and gives bits 0 1 0 0.
     */
    public MxDataType eq(MxDataType b){return new MxDouble(var).eq(b);}
    public MxDataType ne(MxDataType b){return new MxDouble(var).ne(b);}
}
