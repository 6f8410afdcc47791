/*
 * Wraps a jamaica Matrix as a script value and implements its arithmetic, compound assignment,
 * comparison and concatenation. Most binary operators first check whether this is a 1*1 matrix
 * without a mask and, if so, hand the work to an MxDouble, so the result is a scalar. Compound
 * forms such as += change mat in place and return this. When a mask is set, they compute the full
 * result and write it back only at the masked elements. Comparisons yield MxBitArray values, and
 * joinVert and joinHori build a new matrix from a row or column of scalars and matrices.
 */
import jamaica.BitArray;
import jamaica.Matrix;
import jamaica.Range;

import java.io.PrintWriter;

// matrix
class MxMatrix extends MxDataType {
    Matrix mat;
    /**
     * Null means the in-place operations change every element; the constructors and both copy
     * methods pass this reference through unchanged.
     */
    BitArray mask; // elements selected for masked in-place operations
    MxMatrix(Matrix mat){this.mat=mat;mask=null;}
    MxMatrix(Matrix mat,BitArray mask){this.mat=mat;this.mask=mask;}
    public String typename(){return "matrix";}
    /**
     * The new value holds the same mat and mask references, so a change made to mat through one
     * value, for example by add on a 1*1 matrix, is seen through the other.
     */
    public MxDataType copy(){return new MxMatrix(mat,mask);}
    /**
     * Passes mat.copy() for the matrix but reuses the same mask reference.
     */
    public MxDataType deepCopy(){return new MxMatrix(mat.copy(),mask);}
    public void print(PrintWriter w) {
        if(null!=this.name){w.println(this.name + " = ");}
        mat.print(w,8,4,4);
        if(mask!=null){w.print("  <mask> = ");w.println(mask.toString());}
    }
    public void what(PrintWriter w) {
        w.print("<"+typename()+">  ");
        if(null!=this.name){w.print(this.name + "  ");}
        if(mask!=null){w.print(" (masked) ");}
        w.println(" " + mat.height() + "*" + mat.width());  // show shape only
    }
    // demote 1*1 matrix to Scalar
    final boolean demoteable(){return mat.width()==1 && mat.height()==1 && null==mask;} 
    final MxDouble demote(){return new MxDouble(mat.get(0,0));}
    // matrix operation
    public MxDataType transpose(){return new MxMatrix(mat.transpose());}
    public MxDataType uminus(){return new MxMatrix(mat.uminus());} // negate
    public MxDataType plus(MxDataType b) {
        // Example: a 1*1 matrix [5] plus b becomes MxDouble 5 plus b, so MxDouble.plus decides the
        // result type.
        if(demoteable()){return demote().plus(b);}
        else if(b instanceof MxMatrix){return new MxMatrix(this.mat.plus(((MxMatrix)b).mat));}
        else{return error(b,"+");}
    }
    public MxDataType add(MxDataType b){
        // b is checked before demotion here, so a 1*1 matrix += matrix stays on the matrix path.
        // With a mask, mat.plus builds the full sum and assign copies only the masked elements
        // into mat.
        if(b instanceof MxMatrix){if(null==mask){mat.selfadd(((MxMatrix)b).mat);}else{mat.assign(mask, mat.plus(((MxMatrix)b).mat));} return this;}
        else if(demoteable()) {mat.set(0, 0, mat.get(0,0)+MxDouble.doubleValue(b));return this;}
        else{return error(b,"+=");}
    }
    public MxDataType minus(MxDataType b) {
        if(demoteable()){return demote().minus(b);}
        else if(b instanceof MxMatrix){return new MxMatrix(this.mat.minus(((MxMatrix)b).mat));}
        else{return error(b,"-");}
    }
    public MxDataType sub(MxDataType b){
        if(b instanceof MxMatrix){if(null==mask){mat.selfsub(((MxMatrix)b).mat);}else{mat.assign(mask, mat.minus(((MxMatrix)b).mat));} return this;}
        else if(demoteable()) {mat.set(0, 0, mat.get(0,0)-MxDouble.doubleValue(b));return this;}
        else{return error(b,"-=");}
    }      
    public MxDataType times(MxDataType b) {
        if(demoteable()){return demote().times(b);}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxMatrix(this.mat.times(((MxMatrix)b).mat));}
        else{return new MxMatrix(this.mat.times(MxDouble.doubleValue(b)));}
    }
    public MxDataType mul(MxDataType b) {
        // this is never demoted here, so a 1*1 this still gets matrix or scalar multiplication in
        // place; the unmasked matrix case uses selfrmul.
        if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){if(null==mask){mat.selfrmul(((MxMatrix)b).mat);}else{mat.assign(mask, mat.times(((MxMatrix)b).mat));} return this;}
        else{if(null==mask){mat.selfmul(MxDouble.doubleValue(b));}else{mat.assign(mask, mat.times(MxDouble.doubleValue(b)));} return this;}        
    }
    public MxDataType lfracts(MxDataType b) {
        if(demoteable()){return demote().lfracts(b);}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxMatrix(this.mat.ldivide(((MxMatrix)b).mat));}
        else{return new MxMatrix(this.mat.times(1d/MxDouble.doubleValue(b)));}
    }
    public MxDataType rfracts(MxDataType b) {
        if(demoteable()){return demote().rfracts(b);}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxMatrix(this.mat.rdivide(((MxMatrix)b).mat));}
        else{return new MxMatrix(this.mat.times(1d/MxDouble.doubleValue(b)));}
    }
    public MxDataType ldiv(MxDataType b){ // this \= b
        if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){if(null==mask){mat.selfldiv(((MxMatrix)b).mat);}else{mat.assign(mask, mat.ldivide(((MxMatrix)b).mat));}  return this;}
        else{if(null==mask){mat.selfmul(1d/MxDouble.doubleValue(b));}else{mat.assign(mask, mat.times(1d/MxDouble.doubleValue(b)));} return this;}
    }
    /**
     * The scalar branch is the same as in ldiv, so for a scalar b the two differ only in name.
     */
    public MxDataType rdiv(MxDataType b){ // this /= b
        if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){if(null==mask){mat.selfrdiv(((MxMatrix)b).mat);}else{mat.assign(mask, mat.rdivide(((MxMatrix)b).mat));}  return this;}
        else{if(null==mask){mat.selfmul(1d/MxDouble.doubleValue(b));}else{mat.assign(mask, mat.times(1d/MxDouble.doubleValue(b)));} return this;}
    }
    public MxDataType modulus(MxDataType b){
        // Only an unmasked 1*1 matrix supports %; any other shape reports an error whatever b is.
        if(demoteable()){return demote().modulus(b);}
        else{return error(b,"%");}
    }
    public MxDataType rem(MxDataType b){
        // Uses Java's floating-point %, whose sign follows the dividend: -7 % 3 gives -1.
        if(demoteable()) {mat.set(0, 0, mat.get(0,0)%MxDouble.doubleValue(b));return this;}
        else{return error(b,"%=");}
    }
    // relation
    public MxDataType gt(MxDataType b){
        // When this is 1*1, the operands are swapped and the converse relation is asked, so a > b
        // becomes b < a with the same meaning.
        if(demoteable()){return b.lt(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.gt(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.gt(MxDouble.doubleValue(b)));}
    }
    public MxDataType ge(MxDataType b){
        if(demoteable()){return b.le(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.ge(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.ge(MxDouble.doubleValue(b)));}
    }
    public MxDataType lt(MxDataType b){
        if(demoteable()){return b.gt(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.lt(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.lt(MxDouble.doubleValue(b)));}
    }
    public MxDataType le(MxDataType b){
        if(demoteable()){return b.ge(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.le(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.le(MxDouble.doubleValue(b)));}
    }
    public MxDataType eq(MxDataType b){
        // eq and ne are symmetric, so the swapped call keeps the same relation.
        if(demoteable()){return b.eq(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.eq(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.eq(MxDouble.doubleValue(b)));}
    }
    public MxDataType ne(MxDataType b){
        if(demoteable()){return b.ne(demote());}
        else if(b instanceof MxMatrix && ((MxMatrix)b).demoteable()==false){return new MxBitArray(mat.ne(((MxMatrix)b).mat));}
        else{return new MxBitArray(this.mat.ne(MxDouble.doubleValue(b)));}
    }
    /**
     * Scalars count as 1 in both directions, so they join only with elements 1 wide (vertical) or
     * 1 high (horizontal). For other types error is called and 0 is returned, which callers then
     * use as the size.
     */
    private static final int getDim(MxDataType x,boolean rows){ // return the dimension of given element
        if(x instanceof MxDouble || x instanceof MxInt){return 1;}
        else if(x instanceof MxMatrix){return rows ? ((MxMatrix)x).mat.height() : ((MxMatrix)x).mat.width();}
        else{x.error("array [none number/array element]");return 0;}
    }
    /**
     * Example: a 2*3 matrix followed by a 1*3 matrix gives nrow 3 and ncol 3; the first fills rows
     * 0-1 and the second fills row 2.
     */
    public static MxDataType joinVert(MxDataType [] x){
        // calculate number of rows
        if(x.length ==0){throw new IllegalArgumentException("No data in array ");}
        // all element should have same width
        int nrow=getDim(x[0],true);
        int ncol=getDim(x[0],false);
        for(int i=1;i<x.length;i++){
            // Stops at the first element whose width differs from that of x[0] and returns the
            // result of its error call instead of a matrix.
            if(getDim(x[i],false)!=ncol){return x[i].error("wrong width");}
            nrow+=getDim(x[i],true);
        }
        // join objects
        MxMatrix y=new MxMatrix(new Matrix(nrow,ncol));
        int rowp=0;
        for(int i=0;i<x.length;i++){
            if(x[i] instanceof MxMatrix){
                Matrix b=((MxMatrix)x[i]).mat;
                int m=b.height();
                // Copies b into y in the rows starting at rowp, then rowp moves past the height of
                // b.
                y.mat.slice(new Range(rowp,m,1),new Range(0,ncol,1)).assign(b);
                rowp+=m;
            }else{
                // A scalar takes one row at column 0, which is the whole row, because the width
                // check forces ncol to 1 here.
                y.mat.set(rowp,0, MxDouble.doubleValue(x[i]));
                rowp++;
            }
        }

        return y;
    }
    /**
     * Mirrors joinVert: elements are placed left to right and must share the height of x[0]; for
     * example, two scalars give a 1*2 matrix, filled at colp 0 and then 1.
     */
    public static MxDataType joinHori(MxDataType [] x){
        // calculate number of columns
        if(x.length ==0){throw new IllegalArgumentException("no data in array");}
        // all element should have same height
        int nrow=getDim(x[0],true);
        int ncol=getDim(x[0],false);
        for(int i=1;i<x.length;i++){
            if(getDim(x[i],true)!=nrow){return x[i].error("wrong height");}
            ncol+=getDim(x[i],false);
        }
        // join objects
        MxMatrix y=new MxMatrix(new Matrix(nrow,ncol));
        int colp=0;
        for(int i=0;i<x.length;i++){
            if(x[i] instanceof MxMatrix){
                Matrix b=((MxMatrix)x[i]).mat;
                int n=b.width();
                y.mat.slice(new Range(0,nrow,1),new Range(colp,n,1)).assign(b);
                colp+=n;
            }else{
                y.mat.set(0,colp, MxDouble.doubleValue(x[i]));
                colp++;
            }
        }

        return y;
    }
}
