/*
 * Declares what every interpreter value supplies, a type name, a copy and printing, and gives each
 * operator a default that writes "X op Y is not defined" to System.err and returns null, so a type
 * supports an operator only by overriding it and callers must treat null as failure. Plain
 * operators return a new value; the tests expect the compound forms (add for +=, sub for -= and so
 * on) to change the receiver and return it.
 */
import java.io.PrintWriter;

// base of every value
abstract class MxDataType {
    String name; // variable name, printed by print and what
    public abstract String typename();
    public abstract MxDataType copy();
    public abstract void print(PrintWriter w);
    /**
     * Unless overridden, deepCopy is just copy; the tests expect a matrix's copy to share elements
     * with the original and its deepCopy not to.
     */
    public MxDataType deepCopy(){return copy();}
    /**
     * Prints the type name in angle brackets, two spaces, then the name or nothing when no name is
     * set, e.g. <string>  s.
     */
    public void what(PrintWriter w){w.println("<"+typename()+">  "+(null!=name ? name : ""));}
    // reports the error and returns null; it does not throw
    MxDataType error(String msg){System.err.println("error: "+msg);return null;}
    /**
     * Builds the message from both type names in operand order, e.g. a double plus a string gives
     * "double + string is not defined".
     */
    MxDataType error(MxDataType b,String op){return error(typename()+" "+op+" "+b.typename()+" is not defined");}
    // operators, not defined unless a type overrides them
    public MxDataType transpose(){return error("' is not defined for "+typename());}
    public MxDataType uminus(){return error("unary - is not defined for "+typename());}
    public MxDataType plus(MxDataType b){return error(b,"+");}
    public MxDataType add(MxDataType b){return error(b,"+=");}
    public MxDataType minus(MxDataType b){return error(b,"-");}
    public MxDataType sub(MxDataType b){return error(b,"-=");}
    public MxDataType times(MxDataType b){return error(b,"*");}
    public MxDataType mul(MxDataType b){return error(b,"*=");}
    public MxDataType lfracts(MxDataType b){return error(b,"\\");}
    public MxDataType rfracts(MxDataType b){return error(b,"/");}
    public MxDataType ldiv(MxDataType b){return error(b,"\\=");}
    public MxDataType rdiv(MxDataType b){return error(b,"/=");}
    public MxDataType modulus(MxDataType b){return error(b,"%");}
    public MxDataType rem(MxDataType b){return error(b,"%=");}
    public MxDataType gt(MxDataType b){return error(b,">");}
    public MxDataType ge(MxDataType b){return error(b,">=");}
    public MxDataType lt(MxDataType b){return error(b,"<");}
    public MxDataType le(MxDataType b){return error(b,"<=");}
    public MxDataType eq(MxDataType b){return error(b,"==");}
    public MxDataType ne(MxDataType b){return error(b,"!=");}
}
