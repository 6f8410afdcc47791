/*
 * Wraps one double and computes arithmetic and relations against scalars, where an int, a double
 * or a 1*1 matrix counts as a scalar and is read through doubleValue. Scalar arithmetic yields a
 * new MxDouble and scalar relations an MxInt of 1 or 0. Multiplying by a larger matrix scales it,
 * and a relation with one is handed to the matrix's mirrored relation. Any other operand goes to
 * error and yields null.
 */
import java.io.PrintWriter;

// double
class MxDouble extends MxDataType {
    double var;
    MxDouble(double var){this.var=var;}
    public String typename(){return "double";}
    public MxDataType copy(){return new MxDouble(var);}
    public void print(PrintWriter w){if(null!=this.name){w.print(this.name + " = ");}w.println(var);}
    /**
     * Tries the two number types first, then a 1*1 matrix's only element; anything else prints an
     * error and gives NaN rather than null, so a caller keeps computing with NaN.
     */
    static double doubleValue(MxDataType x) {
        if(x instanceof MxDouble){return ((MxDouble)x).var;}
        else if(x instanceof MxInt){return ((MxInt)x).var;}
        else if(isScalar(x)){return ((MxMatrix)x).mat.get(0,0);}
        else{x.error("number expected, not "+x.typename());return Double.NaN;}
    }
    // a number, or a 1*1 matrix acting as one
    private static boolean isScalar(MxDataType x){return x instanceof MxDouble || x instanceof MxInt || x instanceof MxMatrix && ((MxMatrix)x).mat.height()==1 && ((MxMatrix)x).mat.width()==1;}
    /**
     * Scalar relations answer with an MxInt, not a boolean or a double; the tests expect 2 >= 2 to
     * give 1.
     */
    private static MxInt truth(boolean b){return new MxInt(b ? 1 : 0);}
    /**
     * A matrix larger than 1*1 is not a scalar, so double + matrix reports an error; only times
     * and the relations accept one.
     */
    public MxDataType plus(MxDataType b){return isScalar(b) ? new MxDouble(var+doubleValue(b)) : error(b,"+");}
    public MxDataType minus(MxDataType b){return isScalar(b) ? new MxDouble(var-doubleValue(b)) : error(b,"-");}
    public MxDataType times(MxDataType b) {
        if(isScalar(b)){return new MxDouble(var*doubleValue(b));}
        else if(b instanceof MxMatrix){return new MxMatrix(((MxMatrix)b).mat.times(var));}
        else{return error(b,"*");}
    }
    /**
     * lfracts(b) means b \ this, which for scalars is this / b, the same as rfracts: 8 lfracts 2
     * gives 4.
     */
    public MxDataType lfracts(MxDataType b){return isScalar(b) ? new MxDouble(var/doubleValue(b)) : error(b,"\\");}
    public MxDataType rfracts(MxDataType b){return isScalar(b) ? new MxDouble(var/doubleValue(b)) : error(b,"/");}
    /**
     * Java's % keeps the dividend's sign: 7 % -4 is 3, and -7 % 4 is -3.
     */
    public MxDataType modulus(MxDataType b){return isScalar(b) ? new MxDouble(var%doubleValue(b)) : error(b,"%");}
    // with a larger matrix, a relation is the matrix's mirrored one: this < B is B > this
    public MxDataType gt(MxDataType b){return isScalar(b) ? truth(var>doubleValue(b)) : b instanceof MxMatrix ? b.lt(this) : error(b,">");}
    public MxDataType ge(MxDataType b){return isScalar(b) ? truth(var>=doubleValue(b)) : b instanceof MxMatrix ? b.le(this) : error(b,">=");}
    public MxDataType lt(MxDataType b){return isScalar(b) ? truth(var<doubleValue(b)) : b instanceof MxMatrix ? b.gt(this) : error(b,"<");}
    public MxDataType le(MxDataType b){return isScalar(b) ? truth(var<=doubleValue(b)) : b instanceof MxMatrix ? b.ge(this) : error(b,"<=");}
    /**
     * Equality is symmetric, so eq and ne pass to the matrix's own eq and ne unchanged.
     */
    public MxDataType eq(MxDataType b){return isScalar(b) ? truth(var==doubleValue(b)) : b instanceof MxMatrix ? b.eq(this) : error(b,"==");}
    public MxDataType ne(MxDataType b){return isScalar(b) ? truth(var!=doubleValue(b)) : b instanceof MxMatrix ? b.ne(this) : error(b,"!=");}
}
